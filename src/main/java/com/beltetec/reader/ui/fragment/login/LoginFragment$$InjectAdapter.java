package com.beltetec.reader.ui.fragment.login;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LoginFragment>} implementation which provides
 * LoginFragment instances and injects their members.
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment>
    implements Provider<LoginFragment>, MembersInjector<LoginFragment> {

  private Binding<LoginPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public LoginFragment$$InjectAdapter() {
    super("com.beltetec.reader.ui.fragment.login.LoginFragment", "members/com.beltetec.reader.ui.fragment.login.LoginFragment", NOT_SINGLETON, LoginFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<LoginPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.login.LoginPresenter", LoginFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for types that depend on this one.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginFragment get() {
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
