/*
 * Dagger binding for GetRackBooksInteractor. In attach, it asks the Linker for the Context,
 * Executor and MainThread bindings by their fully qualified names and stores them. getDependencies
 * adds those three bindings to the set the graph resolves, so linking fails early if one is
 * missing. get builds the interactor by passing the three bound values to its constructor, once
 * per call.
 */
package com.beltetec.reader.domain.bookrack.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GetRackBooksInteractor$$InjectAdapter extends Binding<GetRackBooksInteractor> implements Provider<GetRackBooksInteractor> {
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetRackBooksInteractor$$InjectAdapter() {
    // The arguments are the provide key, the members key, an unscoped flag of false, and the class
    // being produced.
    super("com.beltetec.reader.domain.bookrack.interactor.GetRackBooksInteractor", "members/com.beltetec.reader.domain.bookrack.interactor.GetRackBooksInteractor", false, GetRackBooksInteractor.class);
  }

  @Override public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetRackBooksInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetRackBooksInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetRackBooksInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  /**
   * Each call builds a new interactor, so the callback field of one instance is not shared with
   * the callback field of another.
   */
  @Override public GetRackBooksInteractor get() {
    GetRackBooksInteractor result = new GetRackBooksInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }
}
