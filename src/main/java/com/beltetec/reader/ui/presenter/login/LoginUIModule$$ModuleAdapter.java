package com.beltetec.reader.ui.presenter.login;

import dagger.internal.ModuleAdapter;

public final class LoginUIModule$$ModuleAdapter extends ModuleAdapter<LoginUIModule> {
  /**
   * Member-injection keys are "members/" plus the class name, one for each injects entry. A class
   * added to injects needs a matching key here, or this module does not list it as an injection
   * target.
   */
  private static final String[] INJECTS = { "members/com.beltetec.reader.ui.activity.ResetPasswrodActivity", "members/com.beltetec.reader.ui.activity.LoginActivity", "members/com.beltetec.reader.ui.fragment.login.LoginFragment", "members/com.beltetec.reader.ui.fragment.login.RegisterFragment", "members/com.beltetec.reader.ui.fragment.login.ForgetFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LoginUIModule$$ModuleAdapter() {
    // The arguments in order are: module class, injects, static injections, overrides=false,
    // includes, complete=false, library=true.
    super(LoginUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public LoginUIModule newModule() {
    return new LoginUIModule();
  }

  /**
   * The module has no @Provides methods, so it contributes no bindings.
   */
}
