/*
 * Lets the Dagger 1 graph construct PaymentDao. attach looks up the ActivityContext-qualified
 * Context binding, getDependencies reports it, and get passes its value to the constructor.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentDao$$InjectAdapter extends Binding<PaymentDao> implements Provider<PaymentDao> {
  private Binding<Context> context;

  public PaymentDao$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on PaymentDao, so the
    // graph reuses one instance.
    super("com.beltetec.reader.domain.user.dao.PaymentDao", "members/com.beltetec.reader.domain.user.dao.PaymentDao", true, PaymentDao.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.beltetec.reader.di.ActivityContext()/android.content.Context", PaymentDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public PaymentDao get() {
    PaymentDao result = new PaymentDao(context.get());
    return result;
  }
}
