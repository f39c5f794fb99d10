/*
 * Binds RecommendFragment's layout views to its fields and connects its click handlers, using
 * ButterKnife. inject looks up each view through the Finder, stores it in its field and sets click
 * listeners. The listeners call closeLoading for the loading overlay and onReloadClicked for the
 * reload button. reset clears the view fields but leaves the listeners on the views.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

/**
 * Injector for com.beltetec.reader.newui.fragment.RecommendFragment
 */
public class RecommendFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.RecommendFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
      // findRequiredView fails, with this description in its error, when the layout has no view
      // with this id, so the layout must contain every bound id.
      view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading' and method 'closeLoading'");
      target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
      // The same view is both stored and made clickable, so tapping the loading overlay hides it.
      // DebouncingOnClickListener ignores taps that arrive immediately after one it has just
      // handled.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.closeLoading();
          }
        });
      view = finder.findRequiredView(source, R.id.fl_connect_error, "field 'flConnectError'");
      target.flConnectError = finder.castView(view, R.id.fl_connect_error, "field 'flConnectError'");
      view = finder.findRequiredView(source, R.id.lv_recommend, "field 'lv_recommend'");
      target.lv_recommend = finder.castView(view, R.id.lv_recommend, "field 'lv_recommend'");
      // The reload button is bound only to a method and has no field, which is why reset never
      // touches it.
      view = finder.findRequiredView(source, R.id.btn_reload, "method 'onReloadClicked'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onReloadClicked(p0);
          }
        });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.flLoading = null;
    target.flConnectError = null;
    target.lv_recommend = null;
  }
}
