/*
 * Lets Dagger's object graph build AddSignInInteractor by constructor injection. attach looks up
 * the Context, Executor and MainThread bindings by their key strings. getDependencies reports
 * those bindings so the graph can link and check them. get then pulls one value from each binding
 * and calls the constructor. attach must run before get, since the three fields stay null until it
 * does.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns a fully injected
 * instance of {@code com.beltetec.reader.domain.user.interactor.AddSignInInteractor}.
 */
public final class AddSignInInteractor$$InjectAdapter extends Binding<AddSignInInteractor> implements Provider<AddSignInInteractor>{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public AddSignInInteractor$$InjectAdapter() {
    // The third argument, false, marks the binding as not a singleton, so get builds a new
    // interactor on every call.
    super("com.beltetec.reader.domain.user.interactor.AddSignInInteractor", "members/com.beltetec.reader.domain.user.interactor.AddSignInInteractor", false, AddSignInInteractor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name with no qualifier prefix, so it matches the
    // graph's plain Context binding.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", AddSignInInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", AddSignInInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", AddSignInInteractor.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are added; injectMembersBindings is left as it is because
    // nothing is injected into fields.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public AddSignInInteractor get() {
    // Arguments follow the injected constructor's parameter order: context, executor, main thread.
    AddSignInInteractor result = new AddSignInInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
