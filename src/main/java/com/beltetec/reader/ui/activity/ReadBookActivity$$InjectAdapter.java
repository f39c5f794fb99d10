/*
 * Dagger binding for ReadBookActivity that both builds instances and fills in their injected
 * fields. attach looks up one binding per injected field plus the members binding of BaseActivity,
 * and getDependencies reports those to the graph. injectMembers then copies each binding's value
 * into the activity and hands the object to the superclass binding. attach has to run before get
 * or injectMembers, since every binding field here stays null until then.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadBookActivity$$InjectAdapter extends Binding<ReadBookActivity>
    implements Provider<ReadBookActivity>, MembersInjector<ReadBookActivity> {
  private Binding<BookRackDao> bookRackDao;
  private Binding<BookDirPresenter> presenter;
  private Binding<Navigator> navigator;
  private Binding<BookMarkDao> bookMarkDao;
  private Binding<BaseActivity> supertype;

  public ReadBookActivity$$InjectAdapter() {
    // The first key is the one that provides the activity and the second is its members-injection
    // key. false marks it as not a singleton, so each get builds a new object.
    super("com.beltetec.reader.ui.activity.ReadBookActivity", "members/com.beltetec.reader.ui.activity.ReadBookActivity", false, ReadBookActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bookRackDao = (Binding<BookRackDao>) linker.requestBinding("com.beltetec.reader.domain.bookrack.dao.BookRackDao", ReadBookActivity.class, getClass().getClassLoader());
    presenter = (Binding<BookDirPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter", ReadBookActivity.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", ReadBookActivity.class, getClass().getClassLoader());
    bookMarkDao = (Binding<BookMarkDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookMarkDao", ReadBookActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", ReadBookActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bookRackDao);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(bookMarkDao);
    // Everything goes into the members set and nothing into the get set. The activity is built
    // with its no-argument constructor, so it needs no constructor dependencies.
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadBookActivity get() {
    ReadBookActivity result = new ReadBookActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadBookActivity object) {
    object.bookRackDao = bookRackDao.get();
    object.presenter = presenter.get();
    object.navigator = navigator.get();
    object.bookMarkDao = bookMarkDao.get();
    // The subclass fields are set first, then the BaseActivity binding injects the fields declared
    // there.
    supertype.injectMembers(object);
  }

}
