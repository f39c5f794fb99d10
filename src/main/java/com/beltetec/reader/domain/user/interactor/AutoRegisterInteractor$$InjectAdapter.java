/*
 * Supplies AutoRegisterInteractor to Dagger's object graph. The Linker first calls attach, which
 * looks up one binding each for Context, Executor and MainThread by key string. getDependencies
 * then exposes those three bindings so the graph can link and validate them. Finally get reads the
 * current value of each and passes them to the public injected constructor. Calling get before
 * attach would dereference null fields.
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
 * instance of {@code com.beltetec.reader.domain.user.interactor.AutoRegisterInteractor}.
 */
public final class AutoRegisterInteractor$$InjectAdapter extends Binding<AutoRegisterInteractor> implements Provider<AutoRegisterInteractor>{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public AutoRegisterInteractor$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key. false means
    // there is no singleton scope, so each get returns a fresh instance.
    super("com.beltetec.reader.domain.user.interactor.AutoRegisterInteractor", "members/com.beltetec.reader.domain.user.interactor.AutoRegisterInteractor", false, AutoRegisterInteractor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", AutoRegisterInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", AutoRegisterInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", AutoRegisterInteractor.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed; injectMembersBindings stays empty because the
    // interactor has no injected fields.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public AutoRegisterInteractor get() {
    AutoRegisterInteractor result = new AutoRegisterInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
