/*
 * Binds PaymentActivity's annotated view fields and click handlers to views found in source.
 * inject looks up each id and fails if a view is absent, casts it into the matching field, then
 * wires the back button and the three payment-method rows to their handler methods. reset nulls
 * the seven view fields so the activity no longer holds those views; it leaves the click listeners
 * attached.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.zy.bb.R;

public class PaymentActivity$$ViewInjector<T extends PaymentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is thrown when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.lv_pay, "field 'lv_pay'");
    target.lv_pay = finder.castView(view, R.id.lv_pay, "field 'lv_pay'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.img_selected1, "field 'img_selected1'");
    target.img_selected1 = finder.castView(view, R.id.img_selected1, "field 'img_selected1'");
    view = finder.findRequiredView(source, R.id.img_selected2, "field 'img_selected2'");
    target.img_selected2 = finder.castView(view, R.id.img_selected2, "field 'img_selected2'");
    view = finder.findRequiredView(source, R.id.img_selected3, "field 'img_selected3'");
    target.img_selected3 = finder.castView(view, R.id.img_selected3, "field 'img_selected3'");
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'tv_paytype'");
    target.tv_paytype = finder.castView(view, R.id.tv_paytype, "field 'tv_paytype'");
    // The back button is looked up only to attach its listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onFinishClicked'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap calls onFinishClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFinishClicked(p0);
      }
    });
    // Each payment-row listener calls the handler that sets paytype and switches which item list
    // the adapter shows.
    view = finder.findRequiredView(source, R.id.rl_pay_sms, "method 'smsPayOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.smsPayOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_wechat, "method 'wechatPayOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.wechatPayOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_alipay, "method 'alpayPayOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.alpayPayOnclick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.lv_pay = null;
    target.tvTitle = null;
    target.flLoading = null;
    target.img_selected1 = null;
    target.img_selected2 = null;
    target.img_selected3 = null;
    target.tv_paytype = null;
  }
}
