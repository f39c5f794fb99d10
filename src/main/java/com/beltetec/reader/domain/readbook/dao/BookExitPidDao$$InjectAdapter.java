/*
 * Lets Dagger build BookExitPidDao without reflection: attach resolves the Context bound under the
 * ActivityContext qualifier, getDependencies reports that single binding, and get hands the
 * resolved Context to the constructor. attach must run before get, since get reads the binding
 * that attach stores. The true flag passed to super marks the binding as a singleton, matching the
 * DAO's own annotation.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookExitPidDao$$InjectAdapter extends Binding<BookExitPidDao> implements Provider<BookExitPidDao> {
  private Binding<Context> context;

  public BookExitPidDao$$InjectAdapter() {
    super("com.beltetec.reader.domain.readbook.dao.BookExitPidDao", "members/com.beltetec.reader.domain.readbook.dao.BookExitPidDao", true, BookExitPidDao.class);
  }

  @Override
  public void attach(Linker linker) {
    // Only a Context bound with @ActivityContext satisfies this key.
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", BookExitPidDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public BookExitPidDao get() {
    // Builds a new DAO on each call; the singleton flag set in the constructor governs any reuse.
    BookExitPidDao result = new BookExitPidDao(context.get());
    return result;
  }

}
