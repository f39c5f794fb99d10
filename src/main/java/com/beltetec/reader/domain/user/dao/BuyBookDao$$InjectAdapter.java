/*
 * Lets the Dagger 1 graph construct BuyBookDao. attach looks up the ActivityContext-qualified
 * Context binding, getDependencies reports it, and get passes its value to the constructor.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BuyBookDao$$InjectAdapter extends Binding<BuyBookDao> implements Provider<BuyBookDao> {
  private Binding<Context> context;

  public BuyBookDao$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on BuyBookDao, so the
    // graph reuses one instance.
    super("com.beltetec.reader.domain.user.dao.BuyBookDao", "members/com.beltetec.reader.domain.user.dao.BuyBookDao", true, BuyBookDao.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", BuyBookDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public BuyBookDao get() {
    BuyBookDao result = new BuyBookDao(context.get());
    return result;
  }
}
