package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.beltetec.reader.ui.fragment.login.ForgetFragment;
import com.beltetec.reader.ui.fragment.login.LoginFragment;
import com.beltetec.reader.ui.fragment.login.RegisterFragment;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;
import com.beltetec.reader.zy.bb.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one of the login pages, chosen by the launch extra: login (the default), register or
 * forgotten password. The register page is started for result from the login page, which logs in
 * with the account it returns (request 100, result 101).
 */
public class LoginActivity extends BaseActivity {

    private static final String EXTRA_PAGE = "page";
    public static final int PAGE_LOGIN = 0;
    public static final int PAGE_REGISTER = 1;
    public static final int PAGE_FORGET = 2;
    /**
     * LoginFragment.onActivityResult handles this request code.
     */
    private static final int REQUEST_REGISTER = 100;

    private Fragment fragment;

    public static Intent getLaunchIntent(Context activityContext, int page) {
        Intent intent = new Intent(activityContext, LoginActivity.class);
        return intent.putExtra(EXTRA_PAGE, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_host);
        int page = getIntent().getIntExtra(EXTRA_PAGE, PAGE_LOGIN);
        switch (page) {
            case PAGE_REGISTER:
                initTitleBarWithTitle("注册");
                setRightSearchBtn(false);
                fragment = new RegisterFragment();
                break;
            case PAGE_FORGET:
                initTitleBarWithTitle("忘记密码");
                setRightSearchBtn(false);
                fragment = new ForgetFragment();
                break;
            default:
                initTitleBarWithTitle("登录");
                setRightNextBtn(true, "注册");
                fragment = new LoginFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login_content, fragment)
                .commit();
    }

    /**
     * The title bar's right button opens the register page. It is started from the login fragment
     * so that the result reaches LoginFragment.onActivityResult.
     */
    @Override
    public void doRightNextClick() {
        fragment.startActivityForResult(getLaunchIntent(this, PAGE_REGISTER), REQUEST_REGISTER);
    }

    /**
     * Results of fragment requests are passed on by the superclass; WeChat and Sina return their
     * authorization here and must reach UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new LoginUIModule());
        return modules;
    }
}
