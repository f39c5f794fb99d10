/*
 * Creates OnUpdateUserInteractor instances for the dependency graph: attach requests bindings for
 * the Context, Executor and MainThread keys, getDependencies reports them as needed to construct
 * the object, and get feeds their values to the constructor. The bindings must be attached before
 * get is called.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OnUpdateUserInteractor$$InjectAdapter extends Binding<OnUpdateUserInteractor> implements Provider<OnUpdateUserInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public OnUpdateUserInteractor$$InjectAdapter() {
// The false argument leaves the binding unscoped, so a new interactor comes back from every get.
super("com.beltetec.reader.domain.user.interactor.OnUpdateUserInteractor", "members/com.beltetec.reader.domain.user.interactor.OnUpdateUserInteractor", false, OnUpdateUserInteractor.class);
}
@Override
public void attach(Linker linker) {
activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", OnUpdateUserInteractor.class, getClass().getClassLoader());
executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", OnUpdateUserInteractor.class, getClass().getClassLoader());
mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", OnUpdateUserInteractor.class, getClass().getClassLoader());
}
@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
// Only the construction set is filled; the interactor has no injected fields, so the members set
// is left unchanged.
getBindings.add(activityContext);
getBindings.add(executor);
getBindings.add(mainThread);
}
@Override
public OnUpdateUserInteractor get() {
OnUpdateUserInteractor result = new OnUpdateUserInteractor(activityContext.get(), executor.get(), mainThread.get());
return result;
  }
}
