/*
 * Login screen that lets a user sign in with a validated name and password, through WeChat or Sina
 * via Umeng OAuth, or skip signing in. Form and third-party logins are built into a LoginUser and
 * passed to the injected presenter, which reports back through the view methods here (loading,
 * success, failure). The presenter must be given this view before initialize runs. A stored
 * "select_no_login" flag is shared across visits: success or skipping sets it, and on later
 * openings it hides the skip link. Both exits set RESULT_GUIDE on the host activity and finish it.
 */
package com.beltetec.reader.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.LoginPresenter;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import javax.inject.Inject;

/**
 * 登录页面
 */
public class LoginFragment extends BaseFragment implements LoginPresenter.View {

    @Inject
    LoginPresenter presenter;
    @InjectView(R.id.et_user_name)
    FormEditText etUserName;
    @InjectView(R.id.et_pass_word)
    FormEditText etPassWord;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.tv_into_book_city)
    TextView tvIntoBookCity;
    /**
     * Used as the activity result for both a successful login and a skip, so the caller cannot
     * tell the two apart by this code alone.
     */
    public final static int RESULT_GUIDE = 1003;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before initialize so any callback the presenter makes while
        // initializing has a view to reach.
        presenter.setView(this);
        presenter.initialize();
        initContent();
    }

    private void initContent() {
        // Defaults to false, so the skip link shows on first use and stays hidden once a login or
        // skip has stored true.
        boolean is_show = (boolean) SPUtils.get(getActivity(), "select_no_login", false);
        if (is_show) {
            tvIntoBookCity.setVisibility(View.GONE);
        }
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
    public void loginSuccess() {
        T.showShort(getActivity(), "登录成功");
        // Broadcast with a plain action string; only receivers registered for exactly that action
        // get the notice.
        Intent mIntent = new Intent("用户修改");
        getActivity().sendBroadcast(mIntent);
        // Marks that the user has moved past this screen, which hides the skip link the next time
        // it opens.
        SPUtils.put(getActivity(), "select_no_login", true);
        getActivity().setResult(RESULT_GUIDE);
        getActivity().finish();
    }

    @Override
    public void loginFail(String msg) {
        T.showShort(getActivity(), msg);
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked(View view) {
        boolean allValid = true;
        FormEditText[] allFields = {etUserName, etPassWord};
        for (FormEditText field : allFields) {
            // testValidity is called before the && so every field is checked and can show its own
            // error; with allValid first, a failed name would short-circuit and leave the password
            // unchecked.
            allValid = field.testValidity() && allValid;
        }
        if (allValid) {
            LoginUser user = new LoginUser();
            // Text is passed exactly as typed, with no trimming.
            user.setUser_name(etUserName.getText().toString());
            user.setPass_word(etPassWord.getText().toString());
            presenter.onLoginClicked(user);
        } else {
            T.showShort(getActivity(),"输入有误");
        }
    }

    @OnClick(R.id.wechat_login)
    void onWetchatloginClicked(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        // Two steps: authorization first, and only on its success is the profile fetched. WeChat's
        // id comes from the "openid" key, while Sina below uses "uid". Cancelling either step does
        // nothing.
        mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        LoginUser user = new LoginUser();
                        // A missing key yields null from the map, and that null is stored as is.
                        user.setUserid(data.get("openid")); //获取唯一标识
                        user.setNickname(data.get("name")); //获取用户名
                        user.setAccountType("wechat"); //账号标识
                        presenter.onThirdLoginClicked(user);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Toast.makeText(getContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @OnClick(R.id.sina_login)
    void onSinaloginClicked(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        // Same two-step flow as WeChat, keyed by "uid" and tagged "sina".
        mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        LoginUser user = new LoginUser();
                        user.setUserid(data.get("uid")); //获取唯一标识
                        user.setNickname(data.get("name")); //获取用户名
                        user.setAccountType("sina"); //账号标识
                        presenter.onThirdLoginClicked(user);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Toast.makeText(getContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @OnClick(R.id.tv_forget_go)
    void onForgetClicked(View view) {
        presenter.onForgetClicked();
    }

    @OnClick(R.id.tv_into_book_city)
    void onIntoBookCityClicked(View view) {
        // Sets the same flag as a successful login, so skipping also hides this link on later
        // visits.
        SPUtils.put(getActivity(), "select_no_login", true);
        getActivity().setResult(RESULT_GUIDE);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with result code 101 is handled; the returned "login_user" extra
        // is sent through the same presenter call as the form login, and any other code pair is
        // ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == 101) {
                    LoginUser loginUser = (LoginUser) data.getExtras().getSerializable("login_user");
                    presenter.onLoginClicked(loginUser);
                }
                break;
        }
    }
}
