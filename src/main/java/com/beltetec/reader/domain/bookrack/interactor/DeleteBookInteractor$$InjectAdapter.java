/*
 * Dagger binding that creates DeleteBookInteractor by calling its constructor. attach has to run
 * first: it looks up the Context, Executor and MainThread bindings by class name through the
 * Linker and keeps them in the three fields. getDependencies lists those bindings so the graph can
 * resolve them. get reads each binding's current value and passes all three to the constructor in
 * that order.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeleteBookInteractor$$InjectAdapter extends Binding<DeleteBookInteractor> implements Provider<DeleteBookInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public DeleteBookInteractor$$InjectAdapter() {
    // false makes the binding unscoped, and each get call constructs a new DeleteBookInteractor.
    super("com.beltetec.reader.domain.bookrack.interactor.DeleteBookInteractor", "members/com.beltetec.reader.domain.bookrack.interactor.DeleteBookInteractor", false, DeleteBookInteractor.class);
  }

  @Override public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", DeleteBookInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", DeleteBookInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", DeleteBookInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  /**
   * attach must already have linked the bindings, or these fields are still null.
   */
  @Override public DeleteBookInteractor get() {
    DeleteBookInteractor result = new DeleteBookInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
