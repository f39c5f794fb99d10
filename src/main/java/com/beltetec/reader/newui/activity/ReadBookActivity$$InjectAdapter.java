/*
 * Dagger 1 binding that builds ReadBookActivity and fills its injected fields. The linker calls
 * attach first, which resolves bindings for the four field dependencies and for BaseActivity's
 * members; getDependencies reports all five as members-injection dependencies. get constructs the
 * activity through its no-argument constructor and then runs injectMembers. injectMembers assigns
 * the four fields and passes the same object to the supertype binding, so BaseActivity's own
 * fields are filled as well. Calling get or injectMembers before attach would dereference null
 * binding fields.
 */
package com.beltetec.reader.newui.activity;

import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.ui.activity.BaseActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadBookActivity$$InjectAdapter extends Binding<ReadBookActivity> implements Provider<ReadBookActivity>, MembersInjector<ReadBookActivity> {
  private Binding<BookRackDao> bookRackDao;
  private Binding<BookDirPresenter> presenter;
  private Binding<Navigator> navigator;
  private Binding<BookMarkDao> bookMarkDao;
  private Binding<BaseActivity> supertype;

  public ReadBookActivity$$InjectAdapter() {
    // The first key provides the activity; the members/ key injects an existing one. false marks
    // the binding as not a singleton, so each get returns a new activity.
    super("com.beltetec.reader.newui.activity.ReadBookActivity", "members/com.beltetec.reader.newui.activity.ReadBookActivity", false, ReadBookActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    bookRackDao = (Binding<BookRackDao>) linker.requestBinding("com.beltetec.reader.domain.bookrack.dao.BookRackDao", ReadBookActivity.class, getClass().getClassLoader());
    presenter = (Binding<BookDirPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter", ReadBookActivity.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", ReadBookActivity.class, getClass().getClassLoader());
    bookMarkDao = (Binding<BookMarkDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookMarkDao", ReadBookActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for the binding that injects BaseActivity's fields into an existing
    // object, not one that constructs a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", ReadBookActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bookRackDao);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(bookMarkDao);
    injectMembersBindings.add(supertype);
  }

  @Override public ReadBookActivity get() {
    ReadBookActivity result = new ReadBookActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Writes the fields directly, which works only because the adapter shares the activity's package
   * and three of the four fields are package-private.
   */
  @Override public void injectMembers(ReadBookActivity object) {
    object.bookRackDao = bookRackDao.get();
    object.presenter = presenter.get();
    object.navigator = navigator.get();
    object.bookMarkDao = bookMarkDao.get();
    supertype.injectMembers(object);
  }

}
