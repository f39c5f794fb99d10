/*
 * Binds the three injected fields of BookDetailActivity for Dagger and then hands the same object
 * to the BaseActivity members binding, so the superclass fields are filled too. attach must run
 * before get or injectMembers, because until then all four binding fields are null. get builds the
 * activity with its no-arg constructor and then injects it, while injectMembers fills an activity
 * that already exists.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.book.BookDetailPresenter;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<BookDetailActivity>} that injects the fields of an existing
 * {@code BookDetailActivity} instance, or creates a new one via {@code new BookDetailActivity()}.
 */
public final class BookDetailActivity$$InjectAdapter extends Binding<BookDetailActivity>
    implements Provider<BookDetailActivity>, MembersInjector<BookDetailActivity> {
  private Binding<BookSelectRendererAdapterFactory> adapterFactory1;
  private Binding<CommentRendererAdapterFactory> adapterFactoryComment;
  private Binding<BookDetailPresenter> presenter;
  /**
   * Members-only binding for the superclass, used only to inject BaseActivity's own fields into
   * the same object.
   */
  private Binding<BaseActivity> supertype;

  public BookDetailActivity$$InjectAdapter() {
    // The first key is the provide key and the "members/" key is the members-injection key; false
    // marks the binding as not a singleton, so each get call builds a new activity.
    super("com.beltetec.reader.ui.activity.BookDetailActivity", "members/com.beltetec.reader.ui.activity.BookDetailActivity", false, BookDetailActivity.class);
  }

  @Override public void attach(Linker linker) {
    adapterFactory1 = (Binding<BookSelectRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory", BookDetailActivity.class, getClass().getClassLoader());
    adapterFactoryComment = (Binding<CommentRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory", BookDetailActivity.class, getClass().getClassLoader());
    presenter = (Binding<BookDetailPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookDetailPresenter", BookDetailActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the BaseActivity members injector rather than a provider; the
    // two extra flags are passed on to the Linker.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", BookDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All four bindings are field or supertype dependencies, so getBindings stays empty because the
   * constructor takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(adapterFactory1);
    injectMembersBindings.add(adapterFactoryComment);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public BookDetailActivity get() {
    BookDetailActivity result = new BookDetailActivity();
    injectMembers(result);
    return result;
  }

  /**
   * The three fields of this class are assigned first, then BaseActivity's fields through the
   * supertype binding.
   */
  @Override public void injectMembers(BookDetailActivity object) {
    object.adapterFactory1 = adapterFactory1.get();
    object.adapterFactoryComment = adapterFactoryComment.get();
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
