/*
 * Lets Dagger build BookLastReadDao without reflection: attach resolves the Context bound under
 * the ActivityContext qualifier, getDependencies reports that single binding, and get passes it to
 * the constructor. attach must run first, because get reads the binding attach stores. The true
 * flag given to super marks the binding as a singleton, matching the @Singleton annotation on the
 * DAO.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookLastReadDao$$InjectAdapter extends Binding<BookLastReadDao> implements Provider<BookLastReadDao> {
  private Binding<Context> context;

  public BookLastReadDao$$InjectAdapter() {
    super("com.beltetec.reader.domain.readbook.dao.BookLastReadDao", "members/com.beltetec.reader.domain.readbook.dao.BookLastReadDao", true, BookLastReadDao.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key joins the qualifier and the type, so an unqualified Context binding does not satisfy
    // it.
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", BookLastReadDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public BookLastReadDao get() {
    // Creates a fresh instance on every call; reuse comes only from the singleton flag.
    BookLastReadDao result = new BookLastReadDao(context.get());
    return result;
  }

}
