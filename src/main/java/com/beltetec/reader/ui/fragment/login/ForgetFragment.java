/*
 * Screen for resetting a forgotten password, either by phone number with an auth code or by email
 * account, with the path chosen in a radio group. onViewCreated wires the radio group, registers
 * the fragment with the presenter and starts it. The reset button validates the selected path's
 * fields into loginUser, then checks the two new passwords and passes the user to the presenter.
 * The presenter reports back through the View callbacks, and modifyPasswordSucceed reads that same
 * loginUser.
 */
package com.beltetec.reader.ui.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.ForgetPasswordPresenter;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * 忘记密码
 */
public class ForgetFragment extends BaseFragment implements ForgetPasswordPresenter.View {

    @InjectView(R.id.rb_mobile)
    RadioButton rbMobile;
    @InjectView(R.id.rb_email)
    RadioButton rbEmail;
    @InjectView(R.id.rg_register_both)
    RadioGroup rgRegisterBoth;
    @InjectView(R.id.ll_mobile)
    LinearLayout llMobile;
    @InjectView(R.id.et_phone_number)
    FormEditText etPhoneNumber;
    @InjectView(R.id.et_auth_code)
    FormEditText etAuthCode;
    @InjectView(R.id.ll_email)
    LinearLayout llEmail;
    @InjectView(R.id.et_pass_word)
    FormEditText etPassWord;
    @InjectView(R.id.et_pass_word_again)
    FormEditText etPassWordAgain;
    @Inject
    ForgetPasswordPresenter presenter;

    /**
     * Built by checkInputOne and kept after a reset request so modifyPasswordSucceed can tell
     * which account type succeeded; null means the current account input failed validation.
     */
    private LoginUser loginUser;
    /**
     * Selects which fields checkInputOne validates; it starts true and changes only through the
     * radio group listener.
     */
    private boolean isMobile = true;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_forget;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent();
        // setView precedes initialize so that any callback the presenter makes during startup
        // reaches this fragment.
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    /**
     * Resets loginUser to null and rebuilds it only when the active path's fields pass; the mobile
     * path stores account type 0 with phone and code, and the email path stores type 1 with the
     * address and no code.
     */
    private void checkInputOne() {
        loginUser = null;
        boolean isValid = true;
        if (isMobile) {
            FormEditText[] allFields = {etPhoneNumber, etAuthCode};
            for (FormEditText field : allFields) {
                // testValidity is called before the && so every field is checked and shows its
                // error even after an earlier one failed; for example, an invalid phone and a
                // valid code give false, yet both fields are tested.
                isValid = field.testValidity() && isValid;
            }

            if (isValid) {
                loginUser = new LoginUser();
                loginUser.setAccount_type(0);
                loginUser.setUser_name(etPhoneNumber.getText().toString());
                loginUser.setAuth_code(etAuthCode.getText().toString());
            }
        } else {
            // A fresh holder is bound on each call to find the email input inside llEmail.
            ViewHolderEmail viewHolderEmail = new ViewHolderEmail(llEmail);
            FormEditText[] allFields = {viewHolderEmail.etEmailAccount};
            for (FormEditText field : allFields) {
                isValid = field.testValidity() && isValid;
            }

            if (isValid) {
                loginUser = new LoginUser();
                loginUser.setAccount_type(1);
                loginUser.setUser_name(viewHolderEmail.etEmailAccount.getText().toString());
            }
        }
    }

    @OnClick(R.id.btn_obtain_auth_code)
    void onObtainAuthCode(View view) {
        // Sends the phone field's text without validating it first.
        presenter.obtainAnthCode(etPhoneNumber.getText().toString());
    }

    @Override
    public void showAuthCodeHint() {
        T.showShort(getActivity(), "正在向您发送短信...");
    }

    @Override
    public void authCodeError(String msg) {
        T.showShort(getActivity(), msg);
    }

    @Override
    public void showCheckErrorMessage(String msg) {
        T.showShort(getActivity(), msg);
    }

    private void initContent() {
        rbMobile.setText("用手机找回");
        rbEmail.setText("用邮箱找回");
        rgRegisterBoth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each check swaps which input panel is visible and sets isMobile so the next
                // reset validates the matching fields; ids other than the two buttons change
                // nothing.
                switch (checkedId) {
                    case R.id.rb_mobile:
                        llEmail.setVisibility(View.GONE);
                        llMobile.setVisibility(View.VISIBLE);
                        isMobile = true;
                        break;
                    case R.id.rb_email:
                        llEmail.setVisibility(View.VISIBLE);
                        llMobile.setVisibility(View.GONE);
                        isMobile = false;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_reset)
    void onResetClicked(View view) {
        // If the account input is invalid, loginUser stays null and nothing else runs, so password
        // messages appear only once the account part passes.
        checkInputOne();
        if (loginUser != null) {
            String password = etPassWord.getText().toString();
            String password_again = etPassWordAgain.getText().toString();
            FormEditText[] allFields = {etPassWord, etPassWordAgain};
            boolean isValid = true;
            for (FormEditText field : allFields) {
                isValid = field.testValidity() && isValid;
            }

            // A non-empty result from checkPassword is taken as the error text to show; an empty
            // string means the password is accepted.
            String msg = StringUtils.checkPassword(password);
            if (!msg.equals("")) {
                T.showShort(getActivity(), msg);
                isValid = false;
            }

            // Empty or differing entries both show the mismatch message, so a blank password can
            // produce this message after the checkPassword one.
            if (StringUtils.isNullOrEmpty(password) || StringUtils.isNullOrEmpty(password_again)
                    || !password.equals(password_again)) {
                T.showShort(getActivity(), "密码两次输入不一致！！");
                isValid = false;
            }

            if (isValid) {
                loginUser.setNew_password(etPassWord.getText().toString());
                presenter.onResetClicked(loginUser);
            }
        }
    }

    @Override
    public void modifyPasswordSucceed() {
        // Account type 1 is the email path set in checkInputOne; any other value is treated as the
        // phone path.
        if (loginUser.getAccount_type() ==1){
            T.showShort(getActivity(), "亲~~，请查看邮件激活密码。。");
        }else {
            T.showShort(getActivity(), "密码重置成功！");
        }
        presenter.gotoLogin();
        // The hosting activity is finished right after presenter.gotoLogin, so this screen does
        // not remain open.
        getActivity().finish();
    }

    /**
     * The constructor binds the holder immediately, so etEmailAccount is set once construction
     * returns.
     */
    static class ViewHolderEmail {
        @InjectView(R.id.et_email_account)
        FormEditText etEmailAccount;

        ViewHolderEmail(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
