/*
 * Shows a month calendar of daily sign-ins, letting the user sign in for today or make up an
 * earlier day when the stored user's getBaoyue() is 1. onCreate connects the injected presenter to
 * this activity, which implements the presenter's View callbacks for loading, connection errors,
 * page data and sign-in success. showPage rebuilds the shared mDates list and sets mDate from the
 * server's current time. SignInAdapter then draws each cell from mDates and mDate and sends
 * sign-in and make-up requests back to the presenter.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.beltetec.reader.domain.user.SignInDate;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.presenter.user.SignInPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.T;
import com.beltetec.reader.util.myadapter.CommonAdapter;
import com.beltetec.reader.util.myadapter.ViewHolder;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SignInActivity extends BaseActivity implements SignInPresenter.View {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.gv_date)
    GridView gvDate;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.fl_connect_error)
    FrameLayout flConnectError;

    @Inject
    UserDao mUserDao;

    @Inject
    SignInPresenter presenter;
    private Date mDate;
    private List<SignInDate> mDates;
    private CommonAdapter<SignInDate> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // injectViews must follow setContentView because the views it binds come from
        // activity_sign_in; setView comes before initialize so the presenter has a view to report
        // to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        injectViews();
        presenter.setView(this);
        presenter.initialize();
        initContent();
    }

    private void initContent() {
        tvTitle.setText("签到");
        // The adapter is built over this list, and showPage clears and refills it in place before
        // notifying the adapter.
        mDates = new ArrayList<SignInDate>();
        adapter = new SignInAdapter(this, mDates, R.layout.item_sign_date);
        gvDate.setAdapter(adapter);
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
        flConnectError.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_reload)
    void onReloadClicked(View view) {
        // Reload reruns the same presenter initialize used in onCreate.
        presenter.initialize();
    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(ArrayList<SignInDate> dates, long curr_time) {
        // A successful page hides any connection error shown earlier. curr_time is in seconds;
        // mDate, parsed from it, fixes both the month shown and which day counts as today.
        flConnectError.setVisibility(View.GONE);
        String serverTime = String.valueOf(curr_time);
        mDate = getDateByString(serverTime);
        int dayCount = DateUtil.getCurrentMonthDay(mDate);
        mDates.clear();
        // Builds dayCount + 1 entries: index 0 becomes the month header cell and indices 1 to
        // dayCount are days, so a dayCount of 30 gives 31 entries.
        for (int i = 0; i <= dayCount; i++) {
            SignInDate signInDate = new SignInDate(i);
            // Every server entry is re-parsed for each day and matched on day of month only; with
            // entries on days 3 and 5, cells 3 and 5 are marked signed and take those entries'
            // coin rewards.
            for (int j = 0; j < dates.size(); j++) {
                Date date = getDateByString(dates.get(j).getDate());
                if (date.getDate() == i) {
                    signInDate.setIsSelect(true);
                    signInDate.setSend_coin(dates.get(j).getSend_coin());
                }
            }
            mDates.add(signInDate);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void signInSuccess(String coin) {
        // After a sign-in the coin total is updated and the page reloaded so the day shows as
        // signed; the broadcast lets any receiver registered for that action react to the user
        // change.
        T.showShort(this, "签到成功！！");
        presenter.updateCoin(coin);
        presenter.loadPage();
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View v) {
        this.finish();
    }

    private class SignInAdapter extends CommonAdapter<SignInDate> {

        public SignInAdapter(Context context, List<SignInDate> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final SignInDate signInDate) {

            // Position 0 is the header; Date.getMonth() is zero-based, so index 0 displays as 1月.
            if (holder.getmPosition() == 0) {
                holder.setVisibility(R.id.fl_day, View.GONE)
                        .setVisibility(R.id.tv_month, View.VISIBLE)
                        .setText(R.id.tv_month, mDate.getMonth() + 1 + "月");
            } else {
                // States are checked in order: a signed day shows its number and +coin reward,
                // today unsigned shows the sign-in button, an earlier unsigned day may show the
                // make-up cell, and anything else shows the plain day number.
                if (signInDate.isSelect()) {
                    holder.setText(R.id.tv_day, String.valueOf(signInDate.getDay()))
                            .setVisibility(R.id.fl_day, View.VISIBLE)
                            .setVisibility(R.id.tv_month, View.GONE)
                            .setVisibility(R.id.iv_sign_in_btn, View.GONE)
                            .setVisibility(R.id.fl_select, View.VISIBLE)
                            .setText(R.id.tv_send_coin, "+" + signInDate.getSend_coin())
                            .setVisibility(R.id.fl_add_sign_in, View.GONE);
                } else if (signInDate.getDay() == mDate.getDate()) {
                    holder.setVisibility(R.id.tv_month, View.GONE)
                            .setVisibility(R.id.iv_sign_in_btn, View.VISIBLE)
                            .setVisibility(R.id.fl_day, View.GONE)
                            .setVisibility(R.id.fl_select, View.GONE)
                            .setVisibility(R.id.fl_add_sign_in,View.GONE);
                } else {
                    // The make-up cell needs both a past day and a stored user whose getBaoyue()
                    // is 1; mUserDao.select() is queried each time such a cell is bound.
                    if (signInDate.getDay() < mDate.getDate() && mUserDao.select().getBaoyue() == 1) {
                        holder.setVisibility(R.id.tv_month, View.GONE)
                                .setVisibility(R.id.iv_sign_in_btn, View.GONE)
                                .setVisibility(R.id.fl_day, View.GONE)
                                .setVisibility(R.id.fl_select, View.GONE)
                                .setVisibility(R.id.fl_add_sign_in, View.VISIBLE)
                                .setText(R.id.tv_day_add, String.valueOf(signInDate.getDay()));
                    } else {
                        holder.setText(R.id.tv_day, String.valueOf(signInDate.getDay()))
                                .setVisibility(R.id.fl_day, View.VISIBLE)
                                .setVisibility(R.id.tv_month, View.GONE)
                                .setVisibility(R.id.iv_sign_in_btn, View.GONE)
                                .setVisibility(R.id.fl_select, View.GONE)
                                .setVisibility(R.id.fl_add_sign_in, View.GONE);
                    }
                }
            }

            // Both listeners are set on every bind whatever the state; only the one view made
            // visible above can actually be clicked.
            holder.getView(R.id.iv_sign_in_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.doSignIn();
                }
            });
            holder.getView(R.id.fl_add_sign_in).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date.getYear() counts from 1900, GregorianCalendar expects the full year
                    Date addDate = new GregorianCalendar(mDate.getYear() + 1900,mDate.getMonth(),signInDate.getDay()).getTime();
                    // The make-up date is local midnight of that day in mDate's month, sent in
                    // seconds by dividing milliseconds by 1000, the same unit getDateByString
                    // reads.
                    presenter.doAddSignIn(addDate.getTime()/1000);
                }
            });
        }
    }

    @Override
    protected List<Object> getModules() {
        // Gives the base activity a list holding one new UserUIModule.
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    /**
     * Turns a seconds string into a Date by scaling to milliseconds, so "100" becomes 100000 ms;
     * null gives a null Date, and non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    private Date getDateByString(String time) {
        Date date = null;
        if (time != null) {
            Long millis = Long.valueOf(time) * 1000;
            date = new Date(millis);
        }
        return date;
    }
}
