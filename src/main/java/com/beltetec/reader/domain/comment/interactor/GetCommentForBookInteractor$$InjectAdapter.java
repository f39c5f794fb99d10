/*
 * Builds GetCommentForBookInteractor for the graph. attach resolves bindings for Context, Executor
 * and MainThread, getDependencies reports those three for validation, and get() constructs a new
 * interactor from their current instances. attach must run before get().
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
 * A {@code Binding<GetCommentForBookInteractor>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors, methods and fields
 * </ul>
 */
public final class GetCommentForBookInteractor$$InjectAdapter extends Binding<GetCommentForBookInteractor> implements Provider<GetCommentForBookInteractor> {
  /**
   * Requested under the plain android.content.Context key, so some other module must bind it,
   * since CommentModule does not.
   */
  private Binding<Context> activityContext;
  private Binding<Executor> executor;
  private Binding<MainThread> mainThread;

  public GetCommentForBookInteractor$$InjectAdapter() {
    // The arguments are the provided key, the members key, singleton = false and the class; each
    // get() therefore builds a fresh instance.
    super("com.beltetec.reader.domain.comment.interactor.GetCommentForBookInteractor", "members/com.beltetec.reader.domain.comment.interactor.GetCommentForBookInteractor", false, GetCommentForBookInteractor.class);
  }

  @Override public void attach(Linker linker) {
    activityContext = (Binding<Context>) linker.requestBinding("android.content.Context", GetCommentForBookInteractor.class, getClass().getClassLoader());
    executor = (Binding<Executor>) linker.requestBinding("com.beltetec.reader.executor.Executor", GetCommentForBookInteractor.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.beltetec.reader.executor.MainThread", GetCommentForBookInteractor.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
    getBindings.add(executor);
    getBindings.add(mainThread);
  }

  @Override public GetCommentForBookInteractor get() {
    // The argument order must follow the @Inject constructor: context, executor, then main thread.
    GetCommentForBookInteractor result = new GetCommentForBookInteractor(activityContext.get(), executor.get(), mainThread.get());
    return result;
  }

}
