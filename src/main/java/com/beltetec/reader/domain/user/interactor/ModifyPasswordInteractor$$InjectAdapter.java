/*
 * Hands out ModifyPasswordInteractor objects to the dependency graph. attach fetches bindings for
 * Context, Executor and MainThread by key, getDependencies declares them so the graph links them,
 * and get passes their values to the constructor; the three fields are null until attach has run.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ModifyPasswordInteractor$$InjectAdapter extends Binding<ModifyPasswordInteractor> implements Provider<ModifyPasswordInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public ModifyPasswordInteractor$$InjectAdapter() {
// With singleton set to false no instance is cached, so every get builds a new interactor that
// starts without stored passwords or callback.
super("com.beltetec.reader.domain.user.interactor.ModifyPasswordInteractor", "members/com.beltetec.reader.domain.user.interactor.ModifyPasswordInteractor", false, ModifyPasswordInteractor.class);
}
@Override
public void attach(Linker linker) {
activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", ModifyPasswordInteractor.class, getClass().getClassLoader());
executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", ModifyPasswordInteractor.class, getClass().getClassLoader());
mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", ModifyPasswordInteractor.class, getClass().getClassLoader());
}
@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(activityContext);
getBindings.add(executor);
getBindings.add(mainThread);
}
@Override
public ModifyPasswordInteractor get() {
// The argument order matches the constructor: context, executor, then main thread.
ModifyPasswordInteractor result = new ModifyPasswordInteractor(activityContext.get(), executor.get(), mainThread.get());
return result;
  }
}
