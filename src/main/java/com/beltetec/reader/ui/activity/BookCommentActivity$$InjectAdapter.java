/*
 * Connects BookCommentActivity to the Dagger graph. attach looks up bindings for the comment
 * adapter factory, the presenter and BaseActivity's members, and getDependencies reports them.
 * injectMembers fills the two fields and then delegates to the BaseActivity binding. attach must
 * run before get or injectMembers, because the binding fields are null until then.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.book.BookCommentPresenter;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookCommentActivity$$InjectAdapter extends Binding<BookCommentActivity> implements Provider<BookCommentActivity>, MembersInjector<BookCommentActivity> {
  private Binding<CommentRendererAdapterFactory> adapterFactoryComment;
  private Binding<BookCommentPresenter> presenter;
  private Binding<BaseActivity> supertype;

  public BookCommentActivity$$InjectAdapter() {
    // Registers under the class name as the provide key and the members/ prefix as the members
    // key, with false marking it as not a singleton.
    super("com.beltetec.reader.ui.activity.BookCommentActivity", "members/com.beltetec.reader.ui.activity.BookCommentActivity", false, com.beltetec.reader.ui.activity.BookCommentActivity.class);
  }

  @Override public void attach(Linker linker) {
    adapterFactoryComment = (Binding<CommentRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory", com.beltetec.reader.ui.activity.BookCommentActivity.class, getClass().getClassLoader());
    presenter = (Binding<BookCommentPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookCommentPresenter", com.beltetec.reader.ui.activity.BookCommentActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", com.beltetec.reader.ui.activity.BookCommentActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All three bindings are member-injection dependencies; nothing goes into getBindings, because
   * get uses the no-argument constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(adapterFactoryComment);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a fresh activity and injects it; activities created by the system are injected through
   * BaseActivity.inject instead.
   */
  @Override public com.beltetec.reader.ui.activity.BookCommentActivity get() {
    com.beltetec.reader.ui.activity.BookCommentActivity result = new com.beltetec.reader.ui.activity.BookCommentActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.beltetec.reader.ui.activity.BookCommentActivity object) {
    object.adapterFactoryComment = adapterFactoryComment.get();
    object.presenter = presenter.get();
    // Superclass members are injected after this class's two fields.
    supertype.injectMembers(object);
  }
}
