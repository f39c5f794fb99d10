package com.beltetec.reader.ui.fragment.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.ui.activity.MessageActivity;
import com.beltetec.reader.ui.activity.MonthlyActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * 个人主页: the stored user's name, coins and remaining VIP days, refreshed from the person page
 * (funid 11), and the entries to the user's screens. Without a stored user it offers login, and
 * every entry opens login first. It refreshes when the user changes ("用户修改") or a push changes
 * the coins ("用户修改阅读币和vip").
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {

    @Inject
    UserDao userDao;
    @Inject
    Navigator navigator;
    @Inject
    GetPersonPage getPersonPageInteractor;

    private TextView tvName;
    private TextView tvCoin;
    private TextView tvVip;
    private View btnLogin;

    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_person_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = (TextView) view.findViewById(R.id.tv_person_name);
        tvCoin = (TextView) view.findViewById(R.id.tv_person_coin);
        tvVip = (TextView) view.findViewById(R.id.tv_person_vip);
        btnLogin = view.findViewById(R.id.btn_person_login);
        btnLogin.setOnClickListener(this);
        view.findViewById(R.id.tv_person_info).setOnClickListener(this);
        view.findViewById(R.id.tv_person_sign).setOnClickListener(this);
        view.findViewById(R.id.tv_person_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_person_monthly).setOnClickListener(this);
        view.findViewById(R.id.tv_person_records).setOnClickListener(this);
        view.findViewById(R.id.tv_person_message).setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("用户修改");
        filter.addAction("用户修改阅读币和vip");
        getActivity().registerReceiver(userReceiver, filter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(userReceiver);
        super.onDestroyView();
    }

    private void refresh() {
        User user = userDao.select();
        if (user == null) {
            tvName.setText("未登录");
            tvCoin.setText("");
            tvVip.setText("");
            btnLogin.setVisibility(View.VISIBLE);
            return;
        }
        btnLogin.setVisibility(View.GONE);
        StringUtils.setNickname(tvName, user.getUser_name());
        tvCoin.setText("阅读币：" + user.getCoin());
        tvVip.setText("剩余天数：" + userDao.getMonthlyDays());
        loadPersonPage();
    }

    private void loadPersonPage() {
        getPersonPageInteractor.execute(new GetPersonPage.Callback() {
            @Override
            public void onGetPageSucceed(PersonPage page) {
                if (getView() == null || page.getStatus() != 0) {
                    return;
                }
                StringUtils.setNickname(tvName, page.getUser_name());
                tvCoin.setText("阅读币：" + page.getCoin());
            }

            @Override
            public void onConnectionError(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }
                // Error code 100 means the session is no longer valid: the user must log in again.
                if (volleyError instanceof DataError && ((DataError) volleyError).getErrorCode() == 100) {
                    T.showShort(getActivity(), ((DataError) volleyError).getErrorMsg());
                    navigator.openLoginActivity();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (userDao.select() == null) {
            navigator.openLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_person_info:
                navigator.openActivity(EditPersonalDataActivity.class);
                break;
            case R.id.tv_person_sign:
                navigator.openActivity(SignInActivity.class);
                break;
            case R.id.tv_person_pay:
                navigator.openActivity(PaymentActivity.class);
                break;
            case R.id.tv_person_monthly:
                navigator.openActivity(MonthlyActivity.class);
                break;
            case R.id.tv_person_records:
                navigator.openActivity(PayRecordActivity.class);
                break;
            case R.id.tv_person_message:
                navigator.openActivity(MessageActivity.class);
                break;
        }
    }
}
