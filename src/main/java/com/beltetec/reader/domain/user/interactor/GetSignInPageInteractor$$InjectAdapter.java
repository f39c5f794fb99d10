/*
 * Builds GetSignInPageInteractor for the dependency graph. Its three bindings are looked up by key
 * in attach, listed as construction dependencies in getDependencies, and unwrapped in get to call
 * the package-private constructor; calling get before attach would hit null fields.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetSignInPageInteractor$$InjectAdapter extends Binding<GetSignInPageInteractor> implements Provider<GetSignInPageInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetSignInPageInteractor$$InjectAdapter() {
// The first string is the key requesters use to obtain the interactor, the second is its
// members-injection key, and false means no singleton caching, so each get returns a new instance.
super("com.beltetec.reader.domain.user.interactor.GetSignInPageInteractor", "members/com.beltetec.reader.domain.user.interactor.GetSignInPageInteractor", false, GetSignInPageInteractor.class);
}
@Override
public void attach(Linker linker) {
activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetSignInPageInteractor.class, getClass().getClassLoader());
executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetSignInPageInteractor.class, getClass().getClassLoader());
mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetSignInPageInteractor.class, getClass().getClassLoader());
}
@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(activityContext);
getBindings.add(executor);
getBindings.add(mainThread);
}
@Override
public GetSignInPageInteractor get() {
// Each call reads the current value of all three bindings.
GetSignInPageInteractor result = new GetSignInPageInteractor(activityContext.get(), executor.get(), mainThread.get());
return result;
  }
}
