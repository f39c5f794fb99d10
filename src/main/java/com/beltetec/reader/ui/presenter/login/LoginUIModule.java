package com.beltetec.reader.ui.presenter.login;

import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.ResetPasswrodActivity;
import com.beltetec.reader.ui.fragment.login.ForgetFragment;
import com.beltetec.reader.ui.fragment.login.LoginFragment;
import com.beltetec.reader.ui.fragment.login.RegisterFragment;

import dagger.Module;

/**
 * Lists the login screens as injection targets. It provides nothing itself: the presenters are
 * built from their @Inject constructors and the interactors come from LoginModule, so the module
 * is complete=false. The injects list must stay in step with the INJECTS array of the adapter.
 */
@Module(
        complete = false, library = true,
        injects = {ResetPasswrodActivity.class, LoginActivity.class
                , LoginFragment.class, RegisterFragment.class, ForgetFragment.class})
public final class LoginUIModule {
}
