package com.beltetec.reader.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.MonthlyActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * 充值: the stored user's coins, with the ways to top up (recharge centre, monthly pay) and the
 * pay records. Without a stored user every button opens login first.
 */
public class PayFragment extends BaseFragment implements View.OnClickListener {

    @Inject
    UserDao userDao;
    @Inject
    Navigator navigator;

    private TextView tvCoin;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_pay_account;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCoin = (TextView) view.findViewById(R.id.tv_pay_coin);
        view.findViewById(R.id.btn_pay_recharge).setOnClickListener(this);
        view.findViewById(R.id.btn_pay_monthly).setOnClickListener(this);
        view.findViewById(R.id.btn_pay_records).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = userDao.select();
        tvCoin.setText("阅读币：" + (user == null ? "0" : user.getCoin()));
    }

    @Override
    public void onClick(View v) {
        if (userDao.select() == null) {
            navigator.openLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_pay_recharge:
                navigator.openActivity(PaymentActivity.class);
                break;
            case R.id.btn_pay_monthly:
                navigator.openActivity(MonthlyActivity.class);
                break;
            case R.id.btn_pay_records:
                navigator.openActivity(PayRecordActivity.class);
                break;
        }
    }
}
