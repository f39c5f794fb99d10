/*
 * Constructs GetMessagePageInteractor when Dagger's object graph asks for one. attach fills the
 * Context, Executor and MainThread binding fields from the Linker. getDependencies hands those
 * fields to the graph as the things get needs. get reads each binding and calls the injected
 * constructor. attach must come before getDependencies or get, because both read fields that
 * attach sets.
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
 * instance of {@code com.beltetec.reader.domain.user.interactor.GetMessagePageInteractor}.
 */
public final class GetMessagePageInteractor$$InjectAdapter extends Binding<GetMessagePageInteractor> implements Provider<GetMessagePageInteractor>{
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetMessagePageInteractor$$InjectAdapter() {
    // false turns off singleton caching, which matches get building a new object every time.
    super("com.beltetec.reader.domain.user.interactor.GetMessagePageInteractor", "members/com.beltetec.reader.domain.user.interactor.GetMessagePageInteractor", false, GetMessagePageInteractor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetMessagePageInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetMessagePageInteractor.class, getClass().getClassLoader());
    // All three lookups name GetMessagePageInteractor as the class that required them.
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetMessagePageInteractor.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The members-injection set is not touched, since the interactor gets everything through its
    // constructor.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override
  public GetMessagePageInteractor get() {
    GetMessagePageInteractor result = new GetMessagePageInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
