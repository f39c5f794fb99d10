/*
 * Lets the Dagger linker build GetClassPageInteractor with the same three dependencies as the
 * book-list interactor. attach resolves the Context, Executor and MainThread bindings by key.
 * getDependencies reports them for linking and validation, and get reads each one to call the
 * package-private constructor. Because attach fills the fields that get reads, it must be called
 * first.
 */
package com.beltetec.reader.domain.bookclass.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link javax.inject.Inject}or adapter implementation for {@link com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor}.
 *
 * @see javax.inject.Inject
 */
public final class GetClassPageInteractor$$InjectAdapter extends Binding<GetClassPageInteractor> implements Provider<GetClassPageInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetClassPageInteractor$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get constructs a new interactor
    // rather than returning a shared one.
    super("com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor", "members/com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor", false, GetClassPageInteractor.class);
  }

  @Override
  public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetClassPageInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetClassPageInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetClassPageInteractor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public GetClassPageInteractor get() {
    // Arguments follow the constructor's parameter order: context, executor, then main thread.
    GetClassPageInteractor result = new GetClassPageInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
