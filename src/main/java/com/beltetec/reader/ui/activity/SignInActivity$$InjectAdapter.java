package com.beltetec.reader.ui.activity;

import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.presenter.user.SignInPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SignInActivity$$InjectAdapter extends Binding<SignInActivity> implements Provider<SignInActivity>, MembersInjector<SignInActivity> {
  private Binding<SignInPresenter> presenter;
  private Binding<UserDao> mUserDao;
  private Binding<BaseActivity> supertype;

  public SignInActivity$$InjectAdapter() {
    // Arguments are the provide key, the members-injection key, and false for a non-singleton
    // binding.
    super("com.beltetec.reader.ui.activity.SignInActivity", "members/com.beltetec.reader.ui.activity.SignInActivity", false, SignInActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<SignInPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.user.SignInPresenter", SignInActivity.class, getClass().getClassLoader());
    mUserDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", SignInActivity.class, getClass().getClassLoader());
    // The last two flags are false, because BaseActivity may have no injectable members, and true,
    // for a library binding.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", SignInActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // With no injectable constructor, every dependency here is a members-injection dependency.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(mUserDao);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public SignInActivity get() {
    SignInActivity result = new SignInActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of {@code object} including injectable
   * members inherited from its supertypes.
   */
  @Override
  public void injectMembers(SignInActivity object) {
    object.presenter = presenter.get();
    object.mUserDao = mUserDao.get();
    // Own fields are set first and then inherited ones, so the supertype step must not need
    // presenter or mUserDao.
    supertype.injectMembers(object);
  }

}
