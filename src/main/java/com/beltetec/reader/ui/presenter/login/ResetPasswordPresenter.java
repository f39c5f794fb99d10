package com.beltetec.reader.ui.presenter.login;

import android.content.Context;
import android.content.Intent;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.SubmitForget;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 重设密码: sends the new password of an account (funid 5) and then returns to login.
 */
public class ResetPasswordPresenter extends Presenter {

    private Context context;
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
    public ResetPasswordPresenter(Context context, SubmitForget submitForgetInteractor) {
        this.context = context;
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

    /**
     * Brings back the login page this page was opened over (a new one only when there is none),
     * so that no second login page is stacked.
     */
    public void gotoLogin() {
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
}
