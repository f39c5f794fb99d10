package com.beltetec.reader.domain.comment.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A container of `@Inject`-ed and `@Provide`-ed variables and methods for CancelAddPraiseInteractor, which will be used to satisfy
 * dependencies.
 */
public final class CancelAddPraiseInteractor$$InjectAdapter extends Binding<CancelAddPraiseInteractor> implements Provider<CancelAddPraiseInteractor> {
  /**
   * These stay null until attach() runs, so get() depends on linking happening first.
   */
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public CancelAddPraiseInteractor$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get() builds a new interactor.
    super("com.beltetec.reader.domain.comment.interactor.CancelAddPraiseInteractor", "members/com.beltetec.reader.domain.comment.interactor.CancelAddPraiseInteractor", false, CancelAddPraiseInteractor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names; moving or renaming Executor, MainThread or the
    // interactor requires changing these strings too.
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", CancelAddPraiseInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", CancelAddPraiseInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", CancelAddPraiseInteractor.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists the three constructor dependencies so the graph can detect missing or cyclic bindings.
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  /**
   * Returns a fully-constructed instance tied to this binding.
   */
  @Override
  public CancelAddPraiseInteractor get() {
    // Argument order must match the @Inject constructor: context, then executor, then mainThread.
    CancelAddPraiseInteractor result = new CancelAddPraiseInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
