/*
 * Lets Dagger create ReCommentsActivity and fill its injected fields. The constructor registers a
 * provide key and a members/ key. attach then resolves bindings for the presenter, the comment
 * adapter factory and BaseActivity's members, and it must run before get or injectMembers read
 * those bindings. get builds the activity with its no-argument constructor and then injects it,
 * while injectMembers fills an instance that already exists.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.book.ReCommentsPresenter;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides {@link Binding}s for
 * {@link com.beltetec.reader.ui.activity.ReCommentsActivity}.
 *
 */
public final class ReCommentsActivity$$InjectAdapter extends Binding<ReCommentsActivity>
    implements Provider<ReCommentsActivity>, MembersInjector<ReCommentsActivity> {

  private Binding<ReCommentsPresenter> presenter;
  private Binding<CommentRendererAdapterFactory> adapterFactoryComment;
  private Binding<BaseActivity> supertype;

  public ReCommentsActivity$$InjectAdapter() {
    super("com.beltetec.reader.ui.activity.ReCommentsActivity", "members/com.beltetec.reader.ui.activity.ReCommentsActivity",
        false, ReCommentsActivity.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<ReCommentsPresenter>) linker.requestBinding(
        "com.beltetec.reader.ui.presenter.book.ReCommentsPresenter", ReCommentsActivity.class,
        getClass().getClassLoader());
    adapterFactoryComment = (Binding<CommentRendererAdapterFactory>) linker.requestBinding(
        "com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory", ReCommentsActivity.class,
        getClass().getClassLoader());
    // The members/ key asks only for BaseActivity's field injection, so the parent's fields are
    // filled on the same object and no new BaseActivity is made.
    supertype =
        (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity",
            ReCommentsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every dependency goes into injectMembersBindings and none into getBindings, because
   * construction takes no arguments and all wiring happens through fields.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(adapterFactoryComment);
    injectMembersBindings.add(supertype);
  }

  @Override public ReCommentsActivity get() {
    ReCommentsActivity result = new ReCommentsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ReCommentsActivity object) {
    object.presenter = presenter.get();
    object.adapterFactoryComment = adapterFactoryComment.get();
    // This runs after this class's own fields are set, so the parent's injected fields are filled
    // on the same instance.
    supertype.injectMembers(object);
  }

}
