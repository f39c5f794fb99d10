/*
 * Supplies GetPersonPageInteractor instances to the dependency graph: attach looks up bindings for
 * the Context, Executor and MainThread keys, getDependencies reports those three to the graph, and
 * get builds a fresh interactor from their current values. attach must run before get, since the
 * three fields stay null until then.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetPersonPageInteractor$$InjectAdapter extends Binding<GetPersonPageInteractor> implements Provider<GetPersonPageInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetPersonPageInteractor$$InjectAdapter() {
// The false flag marks the binding as not singleton, so every get call constructs a new
// interactor; the second key is the members-injection key for the same class.
super("com.beltetec.reader.domain.user.interactor.GetPersonPageInteractor", "members/com.beltetec.reader.domain.user.interactor.GetPersonPageInteractor", false, GetPersonPageInteractor.class);
}
@Override
public void attach(Linker linker) {
activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetPersonPageInteractor.class, getClass().getClassLoader());
executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetPersonPageInteractor.class, getClass().getClassLoader());
mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetPersonPageInteractor.class, getClass().getClassLoader());
}
@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(activityContext);
getBindings.add(executor);
getBindings.add(mainThread);
}
@Override
public GetPersonPageInteractor get() {
GetPersonPageInteractor result = new GetPersonPageInteractor(activityContext.get(), executor.get(), mainThread.get());
return result;
  }
}
