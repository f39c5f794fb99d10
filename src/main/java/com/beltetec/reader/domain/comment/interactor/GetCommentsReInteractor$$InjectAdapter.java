/*
 * Supplies GetCommentsReInteractor instances to the graph. attach links bindings for Context,
 * Executor and MainThread, getDependencies exposes them for validation, and get() calls the
 * @Inject constructor with their current values.
 */
package com.beltetec.reader.domain.comment.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.MainThread;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetCommentsReInteractor>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors, methods and fields
 * </ul>
 */
public final class GetCommentsReInteractor$$InjectAdapter extends Binding<GetCommentsReInteractor> implements Provider<GetCommentsReInteractor> {
  /**
   * Bound under android.content.Context; nothing in CommentModule supplies this key.
   */
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetCommentsReInteractor$$InjectAdapter() {
    // singleton = false, so this adapter keeps no instance, and two injections receive two
    // separate interactors.
    super("com.beltetec.reader.domain.comment.interactor.GetCommentsReInteractor", "members/com.beltetec.reader.domain.comment.interactor.GetCommentsReInteractor", false, GetCommentsReInteractor.class);
  }

  @Override public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetCommentsReInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetCommentsReInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetCommentsReInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override public GetCommentsReInteractor get() {
    // Arguments are passed in the constructor's declared order.
    GetCommentsReInteractor result = new GetCommentsReInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
