/*
 * Lets Dagger build BookDirDao without reflection: attach asks the linker for the Context bound
 * under the ActivityContext qualifier, getDependencies reports that one binding, and get passes
 * the resolved Context to the constructor. attach must run before get, or the context field is
 * still null.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookDirDao$$InjectAdapter extends Binding<BookDirDao> implements Provider<BookDirDao> {
  private Binding<Context> context;

  public BookDirDao$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the @Singleton annotation on
    // the DAO.
    super("com.beltetec.reader.domain.readbook.dao.BookDirDao", "members/com.beltetec.reader.domain.readbook.dao.BookDirDao", true, BookDirDao.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string joins the qualifier annotation and the type, so only a Context bound with
    // @ActivityContext satisfies it.
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", BookDirDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public BookDirDao get() {
    // Creates a new DAO on each call; any caching of the singleton happens outside this method.
    BookDirDao result = new BookDirDao(context.get());
    return result;
  }

}
