/*
 * Provides GetSignInInteractor to the dependency graph. attach resolves bindings for the Context,
 * Executor and MainThread keys, getDependencies registers them as the three things this binding
 * needs, and get constructs the interactor from their values; get depends on attach having filled
 * the fields first.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetSignInInteractor$$InjectAdapter extends Binding<GetSignInInteractor> implements Provider<GetSignInInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetSignInInteractor$$InjectAdapter() {
// Passing false makes the binding unscoped, so each get yields a new GetSignInInteractor rather
// than a shared one.
super("com.beltetec.reader.domain.user.interactor.GetSignInInteractor", "members/com.beltetec.reader.domain.user.interactor.GetSignInInteractor", false, GetSignInInteractor.class);
}
@Override
public void attach(Linker linker) {
activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetSignInInteractor.class, getClass().getClassLoader());
executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetSignInInteractor.class, getClass().getClassLoader());
mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetSignInInteractor.class, getClass().getClassLoader());
}
@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
// The members set is left untouched because the interactor receives everything through its
// constructor.
getBindings.add(activityContext);
getBindings.add(executor);
getBindings.add(mainThread);
}
@Override
public GetSignInInteractor get() {
GetSignInInteractor result = new GetSignInInteractor(activityContext.get(), executor.get(), mainThread.get());
return result;
  }
}
