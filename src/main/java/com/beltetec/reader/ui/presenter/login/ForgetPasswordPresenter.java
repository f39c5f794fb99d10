package com.beltetec.reader.ui.presenter.login;

import android.content.Context;
import android.content.Intent;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitForget;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.StringUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 忘记密码: asks for an SMS auth code (funid 6) and sets a new password for a phone or e-mail
 * account (funid 5).
 */
public class ForgetPasswordPresenter extends Presenter {

    private Context context;
    private GetAuthCode getAuthCodeInteractor;
    private SubmitForget submitForgetInteractor;
    private View view;

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showAuthCodeHint();

        void authCodeError(String msg);

        void showCheckErrorMessage(String msg);

        void modifyPasswordSucceed();
    }

    @Inject
    public ForgetPasswordPresenter(Context context, GetAuthCode getAuthCodeInteractor,
                                   SubmitForget submitForgetInteractor) {
        this.context = context;
        this.getAuthCodeInteractor = getAuthCodeInteractor;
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

    public void obtainAnthCode(String phoneNumber) {
        // An empty number is refused here, before any request is sent.
        if (StringUtils.isNullOrEmpty(phoneNumber)) {
            this.view.showCheckErrorMessage("请输入手机号码");
            return;
        }
        getAuthCodeInteractor.execute(new GetAuthCode.Callback() {
            @Override
            public void onAuthCodeLode(JSONObject ret) {
                if (ret.optInt("status") == 0) {
                    ForgetPasswordPresenter.this.view.showAuthCodeHint();
                } else {
                    ForgetPasswordPresenter.this.view.authCodeError(ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                ForgetPasswordPresenter.this.view.showConnectionErrorMessage();
            }
        }, phoneNumber);
    }

    public void onResetClicked(LoginUser loginUser) {
        this.view.showLoading();
        submitForgetInteractor.execute(new SubmitForget.Callback() {
            @Override
            public void onForgetSubmit(JSONObject ret) {
                ForgetPasswordPresenter.this.view.hideLoading();
                // Status 0 is success; any other status carries the server's message.
                if (ret.optInt("status") == 0) {
                    ForgetPasswordPresenter.this.view.modifyPasswordSucceed();
                } else {
                    ForgetPasswordPresenter.this.view.showCheckErrorMessage(ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                ForgetPasswordPresenter.this.view.hideLoading();
                ForgetPasswordPresenter.this.view.showConnectionErrorMessage();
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
