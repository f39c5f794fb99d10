/*
 * Builds GetBaoYueInfoInteractor for Dagger's graph in three steps the Linker drives in order.
 * attach resolves the Context, Executor and MainThread bindings by their type-name keys.
 * getDependencies reports them as the dependencies get needs. get asks each binding for a value
 * and calls the package-private constructor. Nothing is injected into fields after construction,
 * so the members set is left untouched.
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
 * instance of {@code com.beltetec.reader.domain.user.interactor.GetBaoYueInfoInteractor}.
 */
public final class GetBaoYueInfoInteractor$$InjectAdapter extends Binding<GetBaoYueInfoInteractor> implements Provider<GetBaoYueInfoInteractor>{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetBaoYueInfoInteractor$$InjectAdapter() {
    // Registers under both the provide key and the members key; false means not a singleton.
    super("com.beltetec.reader.domain.user.interactor.GetBaoYueInfoInteractor", "members/com.beltetec.reader.domain.user.interactor.GetBaoYueInfoInteractor", false, GetBaoYueInfoInteractor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys carry no qualifier, so they match the unqualified bindings for these types.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetBaoYueInfoInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetBaoYueInfoInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetBaoYueInfoInteractor.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public GetBaoYueInfoInteractor get() {
    // Returns a new interactor on every call; whether the three dependencies are shared is up to
    // their own bindings.
    GetBaoYueInfoInteractor result = new GetBaoYueInfoInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
