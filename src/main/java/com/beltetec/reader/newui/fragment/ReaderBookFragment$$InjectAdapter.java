/*
 * Supplies ReaderBookFragment instances to Dagger and fills their injected fields. The constructor
 * registers the provider key and the members key, and marks the binding as not a singleton. attach
 * must run first: it asks the Linker for one binding per injected field, plus the BaseFragment
 * members binding. getDependencies then reports all of these so the graph can validate them. get
 * builds a fragment and hands it to injectMembers, which assigns each of the seven dependencies
 * from its binding and then lets the superclass binding fill the BaseFragment fields.
 */
package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.readbook.dao.BookLastReadDao;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter;
import com.beltetec.reader.ui.presenter.book.bookread.TemPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link com.beltetec.reader.newui.fragment.ReaderBookFragment}
 *
 */
public final class ReaderBookFragment$$InjectAdapter extends Binding<ReaderBookFragment>
    implements Provider<ReaderBookFragment>, MembersInjector<ReaderBookFragment> {
  private Binding<BookDirDao> bookDirDao;
  private Binding<BookExitPidDao> exitpidDao;
  private Binding<UserDao> userDao;
  private Binding<BuyBookDao> buybookDao;
  private Binding<BookLastReadDao> bookLastReadDao;
  private Binding<BDetailPresenter> bdpresenter;
  private Binding<TemPresenter> dpresenter;
  /**
   * Members-only binding for BaseFragment, so fields declared in the superclass are filled by that
   * class's own binding, not by this adapter.
   */
  private Binding<BaseFragment> supertype;

  public ReaderBookFragment$$InjectAdapter() {
    // The arguments are the provider key (the class name), the members key with the "members/"
    // prefix, false for not a singleton, and the class whose members are injected.
    super("com.beltetec.reader.newui.fragment.ReaderBookFragment", "members/com.beltetec.reader.newui.fragment.ReaderBookFragment", false, ReaderBookFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bookDirDao = (Binding<BookDirDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookDirDao", ReaderBookFragment.class, getClass().getClassLoader());
    exitpidDao = (Binding<BookExitPidDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookExitPidDao", ReaderBookFragment.class, getClass().getClassLoader());
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", ReaderBookFragment.class, getClass().getClassLoader());
    buybookDao = (Binding<BuyBookDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.BuyBookDao", ReaderBookFragment.class, getClass().getClassLoader());
    bookLastReadDao = (Binding<BookLastReadDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookLastReadDao", ReaderBookFragment.class, getClass().getClassLoader());
    bdpresenter = (Binding<BDetailPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter", ReaderBookFragment.class, getClass().getClassLoader());
    dpresenter = (Binding<TemPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.TemPresenter", ReaderBookFragment.class, getClass().getClassLoader());
    // Unlike the field bindings, this requests the "members/" key, so BaseFragment fields are
    // injected without constructing a BaseFragment; the two extra flags relax the linker's checks
    // for this superclass binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", ReaderBookFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes in the members set and none in the get set, because they are only used to
    // fill fields; the no-argument constructor needs nothing.
    injectMembersBindings.add(bookDirDao);
    injectMembersBindings.add(exitpidDao);
    injectMembersBindings.add(userDao);
    injectMembersBindings.add(buybookDao);
    injectMembersBindings.add(bookLastReadDao);
    injectMembersBindings.add(bdpresenter);
    injectMembersBindings.add(dpresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReaderBookFragment get() {
    ReaderBookFragment result = new ReaderBookFragment();
    // The constructor has already stored this instance as the static current fragment before any
    // field is injected here.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReaderBookFragment object) {
    object.bookDirDao = bookDirDao.get();
    object.exitpidDao = exitpidDao.get();
    object.userDao = userDao.get();
    object.buybookDao = buybookDao.get();
    object.bookLastReadDao = bookLastReadDao.get();
    object.bdpresenter = bdpresenter.get();
    object.dpresenter = dpresenter.get();
    // Superclass fields are filled last, after all seven subclass fields.
    supertype.injectMembers(object);
  }

}
