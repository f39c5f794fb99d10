/*
 * Binds the eight view fields of PaymentActivity.ViewHolderDialog from source, which is the root
 * view that ViewHolderDialog's constructor passes in. Each id must be present or inject throws
 * with the field's name in the message, and reset clears all eight fields. inject sets no click
 * listeners on either button.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.zy.bb.R;

public class PaymentActivity$ViewHolderDialog$$ViewInjector<T extends PaymentActivity.ViewHolderDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    // The phone and code inputs are cast to FormEditText; the auth code field is the one
    // PaymentActivity's SMS broadcast receiver fills in.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    // This fl_loading is the dialog's own loading overlay, separate from the activity's flLoading
    // despite the shared id, because the lookup is limited to source.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode'");
    target.btnObtainAuthCode = finder.castView(view, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode'");
  }

  @Override public void reset(T target) {
    target.btnSubmit = null;
    target.tvRmb = null;
    target.tvCoin = null;
    target.etPhoneNumber = null;
    target.etAuthCode = null;
    target.flLoading = null;
    target.tvCountDown = null;
    target.btnObtainAuthCode = null;
  }
}
