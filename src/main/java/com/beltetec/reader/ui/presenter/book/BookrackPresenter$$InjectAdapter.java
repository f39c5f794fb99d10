package com.beltetec.reader.ui.presenter.book;

import android.content.Context;

import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.DeleteBook;
import com.beltetec.reader.domain.bookrack.interactor.GetRackBooks;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookLastReadDao;
import com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding represents a single unit dependency and how to perform that injection. This class
 * indirectly depends on each of this bindings.
 */
public final class BookrackPresenter$$InjectAdapter extends Binding<BookrackPresenter> implements Provider<BookrackPresenter>, MembersInjector<BookrackPresenter> {
  /**
   * There is one binding per constructor argument, plus the Presenter supertype for inherited
   * members.
   */
  private Binding<BookRackDao> bookRackDao;
  private Binding<GetRackBooks> getBooksInteractor;
  private Binding<Navigator> navigator;
  private Binding<DeleteBook> deleteBookInteractor;
  private Binding<GetBookDir> getBookDirPageInteractor;
  private Binding<GetBooAllkDir> getBookAllDirInteractor;
  private Binding<BookDirDao> bookDirDao;
  private Binding<BookLastReadDao> bookLastReadDao;
  private Binding<Context> context;
  private Binding<Presenter> supertype;

  public BookrackPresenter$$InjectAdapter() {
    // The provide key and members key are the class name. The true flag marks the binding as a
    // singleton, matching @Singleton on the class.
    super("com.beltetec.reader.ui.presenter.book.BookrackPresenter", "members/com.beltetec.reader.ui.presenter.book.BookrackPresenter", true, BookrackPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the constructor parameter types. Renaming
    // or moving one of those classes requires updating its string here.
    bookRackDao = (Binding<BookRackDao>) linker.requestBinding("com.beltetec.reader.domain.bookrack.dao.BookRackDao", BookrackPresenter.class, getClass().getClassLoader());
    getBooksInteractor = (Binding<GetRackBooks>) linker.requestBinding("com.beltetec.reader.domain.bookrack.interactor.GetRackBooks", BookrackPresenter.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", BookrackPresenter.class, getClass().getClassLoader());
    deleteBookInteractor = (Binding<DeleteBook>) linker.requestBinding("com.beltetec.reader.domain.bookrack.interactor.DeleteBook", BookrackPresenter.class, getClass().getClassLoader());
    getBookDirPageInteractor = (Binding<GetBookDir>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBookDir", BookrackPresenter.class, getClass().getClassLoader());
    getBookAllDirInteractor = (Binding<GetBooAllkDir>) linker.requestBinding("com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir", BookrackPresenter.class, getClass().getClassLoader());
    bookDirDao = (Binding<BookDirDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookDirDao", BookrackPresenter.class, getClass().getClassLoader());
    bookLastReadDao = (Binding<BookLastReadDao>) linker.requestBinding("com.beltetec.reader.domain.readbook.dao.BookLastReadDao", BookrackPresenter.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BookrackPresenter.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection into Presenter. false allows Presenter to
    // have no injectable members; true marks the request as coming from a library.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", BookrackPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete list of dependencies for this
   * binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go in getBindings. The supertype is listed only for members
    // injection because it never constructs anything.
    getBindings.add(bookRackDao);
    getBindings.add(getBooksInteractor);
    getBindings.add(navigator);
    getBindings.add(deleteBookInteractor);
    getBindings.add(getBookDirPageInteractor);
    getBindings.add(getBookAllDirInteractor);
    getBindings.add(bookDirDao);
    getBindings.add(bookLastReadDao);
    getBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of BookrackPresenter. This method is not responsible for injecting
   * members like dependency injection; the framework will call
   * {@link #injectMembers} later on.
   */
  @Override
  public BookrackPresenter get() {
    // Arguments must follow the constructor's parameter order exactly.
    BookrackPresenter result = new BookrackPresenter(bookRackDao.get(), getBooksInteractor.get(), navigator.get(), deleteBookInteractor.get(), getBookDirPageInteractor.get(), getBookAllDirInteractor.get(), bookDirDao.get(), bookLastReadDao.get(), context.get());
    // Inherited fields are filled only after construction, so the constructor cannot rely on them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields of {@code object} that were not injected by
   * the constructor. Subclass bindings should inject inherited members by
   * delegating to the injector of the supertype.
   */
  @Override
  public void injectMembers(BookrackPresenter object) {
    // BookrackPresenter declares no injected fields itself, so members injection is delegated
    // entirely to Presenter's binding.
    supertype.injectMembers(object);
  }

}
