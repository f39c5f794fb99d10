/*
 * Lets the user set a new password for the LoginUser passed in the launch intent. onCreate binds
 * views, reads that user, and starts ResetPasswordPresenter with this activity as its View. The
 * reset button checks both fields, the password rules and that the two entries match, and only
 * then stores the new password on the user and passes it to the presenter. On
 * modifyPasswordSucceed the activity shows a message picked by account type, asks the presenter to
 * go to login and closes.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;
import com.beltetec.reader.ui.presenter.login.ResetPasswordPresenter;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ResetPasswrodActivity extends BaseActivity implements ResetPasswordPresenter.View {

    private static String EXTRA_USER = "user";
    @Inject ResetPasswordPresenter presenter;
    @InjectView(R.id.et_pass_word) FormEditText etPassWord;
    @InjectView(R.id.et_pass_word_again) FormEditText etPassWordAgain;
    @InjectView(R.id.tv_title) TextView tvTitle;

    private LoginUser loginUser;

    /**
     * Create an intent to navigate to this activity.
     *
     * @param activityContext a context from the activity that is navigating to this one
     */
    public static Intent getLaunchIntent(Context activityContext, LoginUser user) {
        Intent intent = new Intent(activityContext, ResetPasswrodActivity.class);
        // initCentent reads the user back with getSerializable under the same key.
        return intent.putExtra(EXTRA_USER, user);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        injectViews();
        initCentent();
        presenter.setView(this);
        presenter.initialize();
    }

    private void initCentent(){
        tvTitle.setText("重设密码");
        // getExtras is null for an intent with no extras, so this expects the intent from
        // getLaunchIntent.
        loginUser = (LoginUser) getIntent().getExtras().getSerializable(EXTRA_USER);
    }

    /*重设密码*/
    @OnClick(R.id.btn_reset) void onResetClicked(View view) {
        String password = etPassWord.getText().toString();
        String password_again = etPassWordAgain.getText().toString();
        FormEditText[] allFields = { etPassWord, etPassWordAgain };

        boolean allValid = true;
        for (FormEditText field: allFields)
            allValid = field.testValidity() && allValid;

        // An empty string from checkPassword means the password passed; any other value is the
        // message to show.
        String msg = StringUtils.checkPassword(password);
        if(!msg.equals("")){
            T.showShort(this, msg);
            allValid = false;
        }

        // For example, "abc123" and "abc124" fail here. The checks do not stop early, so one tap
        // can show several messages.
        if(StringUtils.isNullOrEmpty(password) || StringUtils.isNullOrEmpty(password_again)
                || !password.equals(password_again)){
            T.showShort(this, "密码两次输入不一致！！");
            allValid = false;
        }

        //全部有效时提交新密码
        if(allValid) {
            loginUser.setNew_password(etPassWord.getText().toString());
            presenter.onResetClicked(loginUser);
        }
    }

    @OnClick(R.id.iv_back) void onBackClicked(View view){
        finish();
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new LoginUIModule());
        return modules;
    }

    @Override public void hideLoading() {

    }

    @Override public void showLoading() {

    }

    @Override public void showConnectionErrorMessage() {

    }

    @Override public void showAuthCodeHint() {

    }

    @Override public void authCodeError(String msg) {

    }

    @Override public void showCheckErrorMessage(String msg) {
        T.showShort(this, msg);
    }

    @Override public void modifyPasswordSucceed() {
        // Account type 1 gets a separate success message; any other value gets the plain reset
        // message.
        if(loginUser.getAccount_type() == 1) {
            T.showShort( this, "亲~~，请查看邮件激活密码。。");
        }else {
            T.showShort( this, "密码重置成功！");
        }
        presenter.gotoLogin();
        finish();
    }
}
