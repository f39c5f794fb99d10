package com.beltetec.reader.ui.presenter.login;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.SubmitLogin;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLogin;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * 登录: user name and password (funid 2) or a WeChat / Sina account (funid 1). The request helper
 * stores the user and the session id; this presenter only reports the outcome to the view.
 */
public class LoginPresenter extends Presenter {

    private Context context;
    private SubmitLogin submitLoginInteractor;
    private SubmitThirdLogin submitThirdLoginInteractor;
    private View view;

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void loginSuccess();

        void loginFail(String msg);
    }

    @Inject
    public LoginPresenter(Context context, SubmitLogin submitLoginInteractor,
                          SubmitThirdLogin submitThirdLoginInteractor) {
        this.context = context;
        this.submitLoginInteractor = submitLoginInteractor;
        this.submitThirdLoginInteractor = submitThirdLoginInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    public void onLoginClicked(LoginUser loginUser) {
        this.view.showLoading();
        submitLoginInteractor.execute(new SubmitLogin.Callback() {
            @Override
            public void onLoginSubmit(User user) {
                notifyLoginResult(user);
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, loginUser);
    }

    public void onThirdLoginClicked(LoginUser loginUser) {
        this.view.showLoading();
        submitThirdLoginInteractor.execute(new SubmitThirdLogin.Callback() {
            @Override
            public void onLoginSubmit(User user) {
                notifyLoginResult(user);
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, loginUser);
    }

    /**
     * Opens the forgotten-password page in a new login screen.
     */
    public void onForgetClicked() {
        context.startActivity(LoginActivity.getLaunchIntent(context, LoginActivity.PAGE_FORGET));
    }

    private void notifyLoginResult(User user) {
        this.view.hideLoading();
        // Status 0 is success; any other status carries the server's message.
        if (user.getStatus() == 0) {
            this.view.loginSuccess();
        } else {
            this.view.loginFail(user.getMsg());
        }
    }

    private void notifyConnectionError() {
        this.view.hideLoading();
        this.view.showConnectionErrorMessage();
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
}
