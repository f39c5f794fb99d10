/*
 * ButterKnife injector that binds RankingFragment's view fields from its layout and wires the
 * reload button. inject looks up each id with findRequiredView, which fails if the view is
 * missing, then casts the view to the field's type and assigns it. reset clears the same three
 * fields so the fragment holds no stale view references.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltetec.reader.zy.bb.R;

public class RankingFragment$$ViewInjector<T extends RankingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.fl_connect_error, "field 'flConnectError'");
    target.flConnectError = (FrameLayout) finder.castView(view, R.id.fl_connect_error, "field 'flConnectError'");
    view = finder.findRequiredView(source, R.id.lv_rank, "field 'lv_rank'");
    target.lv_rank = (PullToRefreshListView) finder.castView(view, R.id.lv_rank, "field 'lv_rank'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onReloadData'");
    // The debouncing listener ignores rapid repeat taps before it forwards one to onReloadData.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReloadData();
        }
      });
  }

  @Override public void reset(T target) {
    target.flLoading = null;
    target.flConnectError = null;
    target.lv_rank = null;
  }
}
