/*
 * Dagger 1 binding for PaymentActivity that both creates instances and fills their injected
 * fields. attach must run first: it asks the linker for the PaymentPresenter and UserDao bindings
 * and for BaseActivity's members binding, and getDependencies reports those three so the graph can
 * link them. get builds a new activity, and injectMembers sets presenter and userDao and then
 * hands the object to BaseActivity's members injection.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.presenter.user.PaymentPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentActivity$$InjectAdapter extends Binding<PaymentActivity> implements Provider<PaymentActivity>, MembersInjector<PaymentActivity> {
  private Binding<PaymentPresenter> presenter;
  private Binding<UserDao> userDao;
  private Binding<BaseActivity> supertype;

  public PaymentActivity$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call returns a fresh
    // PaymentActivity.
    super("com.beltetec.reader.ui.activity.PaymentActivity", "members/com.beltetec.reader.ui.activity.PaymentActivity", false, PaymentActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<PaymentPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.user.PaymentPresenter", PaymentActivity.class, getClass().getClassLoader());
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", PaymentActivity.class, getClass().getClassLoader());
    // The "members/" key requests only BaseActivity's field injection, not a way to construct a
    // BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", PaymentActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(userDao);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PaymentActivity get() {
    PaymentActivity result = new PaymentActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PaymentActivity object) {
    object.presenter = presenter.get();
    object.userDao = userDao.get();
    supertype.injectMembers(object);
  }
}
