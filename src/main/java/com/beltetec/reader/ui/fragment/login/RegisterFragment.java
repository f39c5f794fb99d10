/*
 * Registers a user from a screen that switches between a mobile form and an email form. Once the
 * view exists, the fragment gives itself to the injected presenter as its view, initializes the
 * presenter and listens to the radio group. The group's choice sets isMobile and shows one form.
 * The register button validates the active form, builds a LoginUser with account type 0 for mobile
 * or 1 for email, and hands it to the presenter. The presenter reports back through the view
 * callbacks, and on success the stored user goes back to the calling activity.
 */
package com.beltetec.reader.ui.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.RegisterPresenter;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment implements RegisterPresenter.View {
    /**
     * Result code set on the host activity after registration succeeds, alongside the user stored
     * under login_user.
     */
    public static final int RESULT_REGISTER = 101;
    @InjectView(R.id.rb_mobile) RadioButton rbMobile;
    @InjectView(R.id.rb_email) RadioButton rbEmail;
    @InjectView(R.id.fl_loading) FrameLayout flLoading;
    @InjectView(R.id.rg_register_both) RadioGroup rgRegisterBoth;
    @InjectView(R.id.ll_mobile) LinearLayout llMobile;
    @InjectView(R.id.et_phone_number) FormEditText etPhoneNumber;
    @InjectView(R.id.et_pass_word) FormEditText etPassWord;
    @InjectView(R.id.et_auth_code) FormEditText etAuthCode;
    @InjectView(R.id.ll_email) LinearLayout llEmail;

    /**
     * Starts true, so a register click made before any radio change validates the mobile form.
     */
    private boolean isMobile=true;
    /**
     * Replaced on each valid register click and read by registerSuccess, so the returned user is
     * the last one submitted.
     */
    LoginUser loginUser;

    /**
     * Used in onViewCreated without a null check, so it must be injected by then.
     */
    @Inject RegisterPresenter presenter;

    @Override protected int getFragmentLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setView comes before initialize, so any callback the presenter makes while initializing
        // reaches this fragment.
        presenter.setView(this);
        presenter.initialize();

        initContent();
    }

    @OnClick(R.id.btn_obtain_auth_code) void onAuthCode(View view) {
        // Sends the raw phone text; no field validation runs before the code is requested.
        presenter.obtainAnthCode(etPhoneNumber.getText().toString());
    }

    private void initContent() {
        rgRegisterBoth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, such as -1 when the group is cleared, leaves the layouts
                // and isMobile unchanged.
                switch (i) {
                    case R.id.rb_mobile:
                        llEmail.setVisibility(View.GONE);
                        llMobile.setVisibility(View.VISIBLE);
                        isMobile=true;
                        break;
                    case R.id.rb_email:
                        llEmail.setVisibility(View.VISIBLE);
                        llMobile.setVisibility(View.GONE);
                        isMobile=false;
                        break;
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {
    }

    @Override
    public void showCheckErrorMessage(String message) {
        T.showShort(getActivity(), message);
    }

    @Override
    public void showAuthCodeHint() {
        T.showShort(getActivity(), "正在向您发送短信...");
    }

    @Override
    public void registerSuccess() {
        T.showShort(getActivity(), "注册成功");
        // The user is put into the activity's own intent, and that intent is set as the result, so
        // the caller reads login_user from the returned data.
        Bundle bundle=new Bundle();
        bundle.putSerializable("login_user", loginUser);
        getActivity().setResult(RESULT_REGISTER, getActivity().getIntent().putExtras(bundle));
        getActivity().finish();
    }

    @Override
    public void registerError(String error) {
        T.showShort(getActivity(), error);
    }

    @Override
    public void authCodeError(String error) {
        T.showShort(getActivity(), "获取验证码失败!");
    }

    @OnClick(R.id.btn_register) void onRegisterClicked(View view) {
        if (isMobile) {
            FormEditText[] allFields    = { etPhoneNumber, etPassWord, etAuthCode };
            boolean allValid = true;
            for (FormEditText field: allFields) {
                // testValidity is evaluated first so every field runs its check and shows its
                // error. Writing allValid first would short-circuit after the first invalid field.
                allValid = field.testValidity() && allValid;
            }

            String pwStr=etPassWord.getText().toString();
            String result= StringUtils.checkPassword(pwStr);
            // An empty result means the password passed. Any other text is the reason, shown as a
            // toast and failing the form even if every field is valid.
            if (!result.equals("")) {
                allValid=false;
                T.showShort(getActivity(), result);
            }

            if (allValid) {
                loginUser=new LoginUser();
                // Mobile accounts are type 0, with the phone number as the user name and the
                // entered code attached.
                loginUser.setAccount_type(0);
                loginUser.setPass_word(etPassWord.getText().toString());
                loginUser.setUser_name(etPhoneNumber.getText().toString());
                loginUser.setAuth_code(etAuthCode.getText().toString());

                presenter.onRegisterClicked(loginUser);
            }
        } else {
            // The email fields are bound afresh on each click by injecting a new holder over
            // llEmail.
            ViewHolderEmail holder=new ViewHolderEmail(llEmail);

            FormEditText[] allFields = { holder.etEmailAccount, holder.etPassWordEmail };
            boolean allValid = true;
            for (FormEditText field: allFields) {
                allValid = field.testValidity() && allValid;
            }

            // On this path the password skips checkPassword and no auth code is set.
            if (allValid) {
                loginUser=new LoginUser();
                loginUser.setAccount_type(1);
                loginUser.setPass_word(holder.etPassWordEmail.getText().toString());
                loginUser.setUser_name(holder.etEmailAccount.getText().toString());

                presenter.onRegisterClicked(loginUser);
            }
        }
    }

    /**
     * Holds the email form's two fields, bound against the given view when the holder is
     * constructed.
     */
    static class ViewHolderEmail {
        @InjectView(R.id.et_email_account) FormEditText etEmailAccount;
        @InjectView(R.id.et_pass_word_email) FormEditText etPassWordEmail;

        ViewHolderEmail(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
