package com.beltetec.reader.ui.presenter.login;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.SubmitForget;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 重设密码: sends the new password of an account (funid 5) and then returns to login.
 */
public class ResetPasswordPresenter extends Presenter {

    private Navigator navigator;
    private SubmitForget submitForgetInteractor;
    private View view;

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showAuthCodeHint();

        void authCodeError(String msg);

        void showCheckErrorMessage(String msg);

        void modifyPasswordSucceed();
    }

    @Inject
    public ResetPasswordPresenter(Navigator navigator, SubmitForget submitForgetInteractor) {
        this.navigator = navigator;
        this.submitForgetInteractor = submitForgetInteractor;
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

    public void onResetClicked(LoginUser loginUser) {
        this.view.showLoading();
        submitForgetInteractor.execute(new SubmitForget.Callback() {
            @Override
            public void onForgetSubmit(JSONObject ret) {
                ResetPasswordPresenter.this.view.hideLoading();
                // Status 0 is success; any other status carries the server's message.
                if (ret.optInt("status") == 0) {
                    ResetPasswordPresenter.this.view.modifyPasswordSucceed();
                } else {
                    ResetPasswordPresenter.this.view.showCheckErrorMessage(ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                ResetPasswordPresenter.this.view.hideLoading();
                ResetPasswordPresenter.this.view.showConnectionErrorMessage();
            }
        }, loginUser);
    }

    public void gotoLogin() {
        navigator.openLoginActivity();
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
}
