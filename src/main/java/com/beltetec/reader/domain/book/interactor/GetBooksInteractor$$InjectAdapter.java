/*
 * Lets the Dagger linker build GetBooksInteractor through its package-private constructor. attach
 * looks up the Context, Executor and MainThread bindings by key. getDependencies reports those
 * three so the graph can link and validate them, and get pulls a value from each to construct the
 * interactor. attach must run before get, because the binding fields start out null.
 */
package com.beltetec.reader.domain.book.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link javax.inject.Inject}or adapter implementation for {@link com.beltetec.reader.domain.book.interactor.GetBooksInteractor}.
 *
 * @see javax.inject.Inject
 */
public final class GetBooksInteractor$$InjectAdapter extends Binding<GetBooksInteractor> implements Provider<GetBooksInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetBooksInteractor$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call constructs a fresh
    // interactor instead of returning a shared one.
    super("com.beltetec.reader.domain.book.interactor.GetBooksInteractor", "members/com.beltetec.reader.domain.book.interactor.GetBooksInteractor", false, GetBooksInteractor.class);
  }

  @Override
  public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetBooksInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetBooksInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetBooksInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public GetBooksInteractor get() {
    // Arguments follow the constructor's parameter order: context, executor, then main thread.
    GetBooksInteractor result = new GetBooksInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
