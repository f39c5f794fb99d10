/*
 * Builds GetBookDetailPageInteractor for Dagger 1 by constructor injection. attach looks up
 * bindings for Context, Executor and MainThread, and getDependencies reports them to the linker.
 * get then fetches one instance of each and passes them to the constructor. The Context key is the
 * plain type name, with no qualifier attached.
 */
package com.beltetec.reader.domain.book.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetBookDetailPageInteractor$$InjectAdapter extends Binding<GetBookDetailPageInteractor> implements Provider<GetBookDetailPageInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetBookDetailPageInteractor$$InjectAdapter() {
    // The false argument marks the binding as non-singleton, so every get creates a new
    // interactor.
    super("com.beltetec.reader.domain.book.interactor.GetBookDetailPageInteractor", "members/com.beltetec.reader.domain.book.interactor.GetBookDetailPageInteractor", false, GetBookDetailPageInteractor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetBookDetailPageInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetBookDetailPageInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetBookDetailPageInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public GetBookDetailPageInteractor get() {
    // The argument order must match the constructor: context, then executor, then main thread.
    GetBookDetailPageInteractor result = new GetBookDetailPageInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
