package com.beltetec.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.BaoYueInfo;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.BaoYue;
import com.beltetec.reader.domain.user.interactor.GetBaoYueInfo;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 包月: shows the monthly offer (funid 26) and subscribes (funid 25). After a subscription the user
 * is fetched again (funid 15) and stored, and "用户修改" is broadcast.
 */
public class MonthlyActivity extends BaseActivity {

    @Inject
    GetBaoYueInfo getBaoYueInfoInteractor;
    @Inject
    BaoYue baoYueInteractor;
    @Inject
    UpdateUser updateUserInteractor;
    @Inject
    UserDao userDao;

    private TextView tvMonthlyTitle;
    private TextView tvMonthlyDesc;
    private TextView tvMonthlyDays;
    private View flLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_account);
        initTitleBarWithTitle("包月");
        setRightSearchBtn(false);
        tvMonthlyTitle = (TextView) findViewById(R.id.tv_monthly_title);
        tvMonthlyDesc = (TextView) findViewById(R.id.tv_monthly_desc);
        tvMonthlyDays = (TextView) findViewById(R.id.tv_monthly_days);
        flLoading = findViewById(R.id.fl_monthly_loading);
        findViewById(R.id.btn_monthly_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonthly();
            }
        });
        showMonthlyDays();
        loadInfo();
    }

    private void showMonthlyDays() {
        tvMonthlyDays.setText("剩余天数：" + userDao.getMonthlyDays());
    }

    private void loadInfo() {
        flLoading.setVisibility(View.VISIBLE);
        getBaoYueInfoInteractor.execute(new GetBaoYueInfo.Callback() {
            @Override
            public void onBaoYueSucceed(BaoYueInfo baoyueInfo) {
                flLoading.setVisibility(View.GONE);
                tvMonthlyTitle.setText(baoyueInfo.getTitle());
                tvMonthlyDesc.setText(baoyueInfo.getDesc());
            }

            @Override
            public void onConnectionError() {
                showConnectionError();
            }
        });
    }

    private void openMonthly() {
        flLoading.setVisibility(View.VISIBLE);
        baoYueInteractor.execute(new BaoYue.Callback() {
            @Override
            public void onBaoYueSucceed(JSONObject jsonObject) {
                // Status 0 is success; any other status carries the server's message.
                if (jsonObject.optInt("status") == 0) {
                    updateUser();
                } else {
                    flLoading.setVisibility(View.GONE);
                    T.showShort(MonthlyActivity.this, jsonObject.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                showConnectionError();
            }
        });
    }

    private void updateUser() {
        updateUserInteractor.execute(new UpdateUser.Callback() {
            @Override
            public void onUpdateUserSucceed(User user) {
                flLoading.setVisibility(View.GONE);
                if (user.getStatus() != 0) {
                    T.showShort(MonthlyActivity.this, user.getMsg());
                    return;
                }
                User stored = userDao.select();
                if (stored != null) {
                    stored.setCoin(user.getCoin());
                    stored.setBaoyue(user.getBaoyue());
                    stored.setVip(user.getVip());
                    stored.setDuedate(user.getDuedate());
                    userDao.update(stored);
                }
                showMonthlyDays();
                T.showShort(MonthlyActivity.this, "包月成功！");
                sendBroadcast(new Intent("用户修改"));
            }

            @Override
            public void onConnectionError(VolleyError error) {
                showConnectionError();
            }
        });
    }

    private void showConnectionError() {
        flLoading.setVisibility(View.GONE);
        T.showShort(this, getResources().getString(R.string.connection_error));
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }
}
