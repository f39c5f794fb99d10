/*
 * Dagger binding that builds AddBookInteractor through its constructor. attach must run before the
 * other methods, because it fills the three fields by asking the Linker for the Context, Executor
 * and MainThread bindings, each keyed by its fully qualified class name. getDependencies reports
 * those three bindings so the graph can link and check them. get then passes their current values
 * to the constructor.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddBookInteractor$$InjectAdapter extends Binding<AddBookInteractor> implements Provider<AddBookInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public AddBookInteractor$$InjectAdapter() {
    // The third argument, false, leaves this binding unscoped, and get calls the constructor on
    // every call. AddBookInteractor.class is recorded as the type this binding produces.
    super("com.beltetec.reader.domain.bookrack.interactor.AddBookInteractor", "members/com.beltetec.reader.domain.bookrack.interactor.AddBookInteractor", false, AddBookInteractor.class);
  }

  @Override public void attach(Linker linker) {
    // The unchecked cast relies on the Linker returning the binding registered under that key.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", AddBookInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", AddBookInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", AddBookInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  /**
   * Each argument comes from a binding that attach has already linked.
   */
  @Override public AddBookInteractor get() {
    AddBookInteractor result = new AddBookInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
