/*
 * Binds the register screen's views to a RegisterFragment's fields and wires its two buttons to
 * the fragment's click handlers. inject looks up each view by id in source through the Finder,
 * casts it to the field's type and stores it on target. The description string names the field or
 * method in the Finder's error if the view is missing or has the wrong type. Each of the two click
 * listeners holds target and passes the clicked view to onAuthCode or onRegisterClicked. reset
 * sets the nine view fields back to null and does not touch the button listeners.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.zy.bb.R;

public class RegisterFragment$$ViewInjector<T extends RegisterFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_mobile, "field 'rbMobile'");
    target.rbMobile = finder.castView(view, R.id.rb_mobile, "field 'rbMobile'");
    view = finder.findRequiredView(source, R.id.rb_email, "field 'rbEmail'");
    target.rbEmail = finder.castView(view, R.id.rb_email, "field 'rbEmail'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.rg_register_both, "field 'rgRegisterBoth'");
    target.rgRegisterBoth = finder.castView(view, R.id.rg_register_both, "field 'rgRegisterBoth'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'");
    target.llMobile = finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.btn_obtain_auth_code, "method 'onAuthCode'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAuthCode(p0);
        }
      });
    // The register button is only wired to a listener, with no field stored, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onRegisterClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegisterClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.rbMobile = null;
    target.rbEmail = null;
    target.flLoading = null;
    target.rgRegisterBoth = null;
    target.llMobile = null;
    target.etPhoneNumber = null;
    target.etPassWord = null;
    target.etAuthCode = null;
    target.llEmail = null;
  }
}
