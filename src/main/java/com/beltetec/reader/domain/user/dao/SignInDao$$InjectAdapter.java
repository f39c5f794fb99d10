/*
 * Lets the Dagger 1 graph construct SignInDao. attach looks up the ActivityContext-qualified
 * Context binding, getDependencies reports it, and get passes its value to the constructor.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SignInDao$$InjectAdapter extends Binding<SignInDao> implements Provider<SignInDao> {
  private Binding<Context> context;

  public SignInDao$$InjectAdapter() {
    // The false flag makes the binding unscoped, so each request builds a new SignInDao, matching
    // the class's lack of @Singleton.
    super("com.beltetec.reader.domain.user.dao.SignInDao", "members/com.beltetec.reader.domain.user.dao.SignInDao", false, SignInDao.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", SignInDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public SignInDao get() {
    SignInDao result = new SignInDao(context.get());
    return result;
  }
}
