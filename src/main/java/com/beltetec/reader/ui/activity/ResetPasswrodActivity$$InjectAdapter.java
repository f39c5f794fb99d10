/*
 * Lets Dagger create ResetPasswrodActivity and fill its injected presenter. attach resolves the
 * ResetPasswordPresenter binding and BaseActivity's members binding, and it must run before get or
 * injectMembers use them. get calls the no-argument constructor and then injectMembers.
 * injectMembers sets the presenter and then lets the BaseActivity binding fill the parent's
 * injected fields on the same object.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.login.ResetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides {@link Binding}s for
 * {@link com.beltetec.reader.ui.activity.ResetPasswrodActivity}.
 *
 */
public final class ResetPasswrodActivity$$InjectAdapter extends Binding<ResetPasswrodActivity>
    implements Provider<ResetPasswrodActivity>, MembersInjector<ResetPasswrodActivity> {

  private Binding<ResetPasswordPresenter> presenter;
  private Binding<BaseActivity> supertype;

  public ResetPasswrodActivity$$InjectAdapter() {
    super("com.beltetec.reader.ui.activity.ResetPasswrodActivity", "members/com.beltetec.reader.ui.activity.ResetPasswrodActivity",
        false, ResetPasswrodActivity.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<ResetPasswordPresenter>) linker.requestBinding(
        "com.beltetec.reader.ui.presenter.login.ResetPasswordPresenter", ResetPasswrodActivity.class,
        getClass().getClassLoader());
    // The members/ key requests field injection only, not a new BaseActivity.
    supertype =
        (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity",
            ResetPasswrodActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings count as members dependencies, and getBindings stays empty because construction
   * takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public ResetPasswrodActivity get() {
    ResetPasswrodActivity result = new ResetPasswrodActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ResetPasswrodActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
