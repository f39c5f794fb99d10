/*
 * Builds and fills a BookMarkFragment for Dagger. attach asks the linker for the presenter binding
 * and for BaseFragment's members binding, and getDependencies reports both as members-injection
 * dependencies. get creates a fragment with the no-arg constructor and then runs injectMembers,
 * which sets the presenter and delegates to the supertype binding so BaseFragment's own injected
 * fields are filled too. attach must run before get or injectMembers, since both read the bindings
 * it stores.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BookMarkPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookMarkFragment$$InjectAdapter extends Binding<BookMarkFragment> implements Provider<BookMarkFragment>, MembersInjector<BookMarkFragment> {
  private Binding<BookMarkPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public BookMarkFragment$$InjectAdapter() {
    // The first key is used to provide the fragment and the second to inject its members; false
    // marks the binding as not a singleton.
    super("com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment", false, BookMarkFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<BookMarkPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.bookread.BookMarkPresenter", BookMarkFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", BookMarkFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BookMarkFragment get() {
    BookMarkFragment result = new BookMarkFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BookMarkFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
