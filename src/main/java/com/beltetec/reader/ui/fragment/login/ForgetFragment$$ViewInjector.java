/*
 * Binds the views of the password-reset layout to a ForgetFragment's fields and wires its two
 * buttons to the fragment's handlers. inject looks up each view by id in source, casts it to the
 * field's widget type and stores it, and reset clears those fields again. Each description string
 * only labels the member in the error raised when a view is missing or has the wrong type, so
 * inject stops at the first such view.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.zy.bb.R;

public class ForgetFragment$$ViewInjector<T extends ForgetFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from source, so
        // a field is assigned only with a view that was found.
        view = (View) finder.findRequiredView(source, R.id.rb_mobile, "field 'rbMobile'");
        target.rbMobile = (RadioButton) finder.castView(view, R.id.rb_mobile, "field 'rbMobile'");

        view = (View) finder.findRequiredView(source, R.id.rb_email, "field 'rbEmail'");
        target.rbEmail = (RadioButton) finder.castView(view, R.id.rb_email, "field 'rbEmail'");
        view = (View) finder.findRequiredView(source, R.id.rg_register_both, "field 'rgRegisterBoth'");
        target.rgRegisterBoth = (RadioGroup) finder.castView(view, R.id.rg_register_both, "field 'rgRegisterBoth'");
        view = (View) finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'");
        target.llMobile = (LinearLayout) finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
        view = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
        // The text inputs are cast to FormEditText so the fragment can call testValidity on them.
        target.etPhoneNumber = (FormEditText) finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
        view = (View) finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
        target.etAuthCode = (FormEditText) finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
        view = (View) finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
        target.llEmail = (LinearLayout) finder.castView(view, R.id.ll_email, "field 'llEmail'");
        view = (View) finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
        target.etPassWord = (FormEditText) finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
        view = (View) finder.findRequiredView(source, R.id.et_pass_word_again, "field 'etPassWordAgain'");
        target.etPassWordAgain = (FormEditText) finder.castView(view, R.id.et_pass_word_again, "field 'etPassWordAgain'");
        // Button views are only looked up, not stored; clicks go through a debouncing listener so
        // a rapid second tap is dropped instead of calling the handler twice.
        view = (View) finder.findRequiredView(source, R.id.btn_obtain_auth_code, "method 'onObtainAuthCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onObtainAuthCode(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_reset, "method 'onResetClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetClicked(v);
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners stay on the buttons and still point at
     * target.
     */
    @Override
    public void reset(T target) {
        target.rbMobile = null;
        target.rbEmail = null;
        target.rgRegisterBoth = null;
        target.llMobile = null;
        target.etPhoneNumber = null;
        target.etAuthCode = null;
        target.llEmail = null;
        target.etPassWord = null;
        target.etPassWordAgain = null;
    }
}
