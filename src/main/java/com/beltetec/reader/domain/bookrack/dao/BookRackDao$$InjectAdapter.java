/*
 * Lets Dagger build BookRackDao. attach looks up the Context qualified with ActivityContext,
 * getDependencies reports that binding, and get passes it to the constructor. attach must run
 * before get, or context is still null.
 */
package com.beltetec.reader.domain.bookrack.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookRackDao$$InjectAdapter extends Binding<BookRackDao> implements Provider<BookRackDao> {
  private Binding<Context> context;

  public BookRackDao$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching the class's @Singleton.
    super("com.beltetec.reader.domain.bookrack.dao.BookRackDao", "members/com.beltetec.reader.domain.bookrack.dao.BookRackDao", true, BookRackDao.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", BookRackDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public BookRackDao get() {
    BookRackDao result = new BookRackDao(context.get());
    return result;
  }

}
