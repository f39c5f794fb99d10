/*
 * Binds the sign-in screen's views and click handlers onto a SignInActivity. inject finds each
 * required view in source by resource id, casts it into the matching target field, and wires the
 * reload and back buttons to the target's handler methods; reset sets the four view fields back to
 * null so the target stops holding those views.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.zy.bb.R;

public class SignInActivity$$ViewInjector<T extends SignInActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup carries a description of the field or method it serves, so a missing id is
   * reported in terms of the target member.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_date, "field 'gvDate'");
    target.gvDate = finder.castView(view, R.id.gv_date, "field 'gvDate'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.fl_connect_error, "field 'flConnectError'");
    target.flConnectError = finder.castView(view, R.id.fl_connect_error, "field 'flConnectError'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onReloadClicked'");
    // The click goes to doClick, which forwards the view to the target method; target is a final
    // parameter so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReloadClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.gvDate = null;
    target.flLoading = null;
    target.flConnectError = null;
  }
}
