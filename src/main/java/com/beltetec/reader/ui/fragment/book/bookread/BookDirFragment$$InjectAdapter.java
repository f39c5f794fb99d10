/*
 * Provides and members-injects BookDirFragment for Dagger 1. attach looks up one binding per
 * injected dependency plus one for BaseFragment's members, and getDependencies reports them all to
 * the graph. injectMembers copies each binding's value into the fragment's fields and then hands
 * the same object to the BaseFragment binding. attach must run before get or injectMembers,
 * because until then every binding field is null. get builds and injects a new fragment on every
 * call, so no instance is shared between callers.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookDirFragment$$InjectAdapter extends Binding<BookDirFragment> implements Provider<BookDirFragment>, MembersInjector<BookDirFragment> {
  private Binding<BuyBookDao> buybookDao;
  private Binding<BookExitPidDao> exitpidDao;
  private Binding<Navigator> navigator;
  private Binding<BookDirPresenter> presenter;
  private Binding<UserDao> userDao;
  /**
   * Members binding for BaseFragment, used only to fill the fields the superclass declares; it
   * never provides an instance.
   */
  private Binding<BaseFragment> supertype;

  public BookDirFragment$$InjectAdapter() {
    // The first key is the one used to provide instances and the second the one used for members
    // injection; false marks the binding as not a singleton.
    super("com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment", false, com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class);
  }

  /**
   * Attach the bindings which inject the dependencies of this object.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<BookDirPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter", com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class, getClass().getClassLoader());
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class, getClass().getClassLoader());
    buybookDao = (Binding<BuyBookDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.BuyBookDao", com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class, getClass().getClassLoader());
    exitpidDao = (Binding<BookExitPidDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookExitPidDao", com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class, getClass().getClassLoader());
    // Unlike the other requests, this one uses the members key, so only BaseFragment's injected
    // fields are resolved; the false flag lets the lookup succeed even if BaseFragment declares no
    // injected fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Register the types injected by this object.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into the get set, since the fragment is
    // built with a no-argument constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(userDao);
    injectMembersBindings.add(buybookDao);
    injectMembersBindings.add(exitpidDao);
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance of {@code BookDirFragment}.
   */
  @Override
  public BookDirFragment get() {
    BookDirFragment result = new BookDirFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(BookDirFragment object) {
    object.presenter = presenter.get();
    object.userDao = userDao.get();
    object.buybookDao = buybookDao.get();
    object.exitpidDao = exitpidDao.get();
    object.navigator = navigator.get();
    // Superclass fields are filled last, after this class's own five fields.
    supertype.injectMembers(object);
  }

}
