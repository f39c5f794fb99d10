package com.beltetec.reader.ui.presenter.login;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitRegister;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.StringUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 注册: asks for an SMS auth code (funid 6) and submits a phone or e-mail account (funid 4).
 */
public class RegisterPresenter extends Presenter {

    private GetAuthCode getAuthCodeInteractor;
    private SubmitRegister submitRegisterInteractor;
    private View view;

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showCheckErrorMessage(String message);

        void showAuthCodeHint();

        void registerSuccess();

        void registerError(String error);

        void authCodeError(String error);
    }

    @Inject
    public RegisterPresenter(GetAuthCode getAuthCodeInteractor, SubmitRegister submitRegisterInteractor) {
        this.getAuthCodeInteractor = getAuthCodeInteractor;
        this.submitRegisterInteractor = submitRegisterInteractor;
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
                    RegisterPresenter.this.view.showAuthCodeHint();
                } else {
                    RegisterPresenter.this.view.authCodeError(ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                RegisterPresenter.this.view.showConnectionErrorMessage();
            }
        }, phoneNumber);
    }

    public void onRegisterClicked(LoginUser loginUser) {
        this.view.showLoading();
        submitRegisterInteractor.execute(new SubmitRegister.Callback() {
            @Override
            public void onRegisterSubmit(JSONObject ret) {
                RegisterPresenter.this.view.hideLoading();
                // Status 0 is success; any other status carries the server's message.
                if (ret.optInt("status") == 0) {
                    RegisterPresenter.this.view.registerSuccess();
                } else {
                    RegisterPresenter.this.view.registerError(ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                RegisterPresenter.this.view.hideLoading();
                RegisterPresenter.this.view.showConnectionErrorMessage();
            }
        }, loginUser);
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
}
