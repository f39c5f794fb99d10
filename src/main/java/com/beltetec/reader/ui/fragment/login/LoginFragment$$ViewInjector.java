/*
 * Binds the login layout's views to LoginFragment and routes their clicks to its handler methods.
 * inject looks up each view by id in the given source, stores four of them in the target's fields,
 * and gives five of them debouncing click listeners that suppress rapid repeat taps. The
 * description string passed with each lookup names what needs that view, so a missing view can be
 * reported against its field or method. reset clears only the stored fields.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.zy.bb.R;

public class LoginFragment$$ViewInjector<T extends com.beltetec.reader.ui.fragment.login.LoginFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
        target.etPassWord = finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
        // The skip link is both a stored field and a click target, so the same view is cast into
        // the field and then given a listener; its description names both uses.
        view = finder.findRequiredView(source, R.id.tv_into_book_city, "field 'tvIntoBookCity' and method 'onIntoBookCityClicked'");
        target.tvIntoBookCity = finder.castView(view, R.id.tv_into_book_city, "field 'tvIntoBookCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onIntoBookCityClicked(p0);
            }
        });
        // The login button is looked up only to attach a listener and is never stored, so reset
        // has nothing to clear for it; the social and forgot-password buttons below work the same
        // way.
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onLoginClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_login, "method 'onWetchatloginClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onWetchatloginClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sina_login, "method 'onSinaloginClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onSinaloginClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_go, "method 'onForgetClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onForgetClicked(p0);
            }
        });
    }

    /**
     * Nulls only the four stored view fields; listeners already set on the views are left in
     * place.
     */
    @Override public void reset(T target) {
        target.etUserName = null;
        target.etPassWord = null;
        target.flLoading = null;
        target.tvIntoBookCity = null;
    }
}
