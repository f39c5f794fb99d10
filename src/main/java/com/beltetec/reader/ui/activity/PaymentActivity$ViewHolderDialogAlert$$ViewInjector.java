/*
 * Binds the rmb and coin labels of PaymentActivity.ViewHolderDialogAlert from source; inject
 * throws if either id is absent, and reset clears both fields so the holder no longer keeps the
 * views.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

public class PaymentActivity$ViewHolderDialogAlert$$ViewInjector<T extends PaymentActivity.ViewHolderDialogAlert> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
  }

  @Override public void reset(T target) {
    target.tvRmb = null;
    target.tvCoin = null;
  }
}
