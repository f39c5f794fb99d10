/*
 * Binds the list, title and loading views of ReCommentsActivity into its fields and routes clicks
 * on iv_back to onFinishClicked. findRequiredView and castView fail with the quoted field or
 * method text if a view is missing or has another type. reset clears the three fields but leaves
 * the click listener on its view.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltetec.reader.zy.bb.R;

public class ReCommentsActivity$$ViewInjector<T extends ReCommentsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_re_comments, "field 'lvReComments'");
    target.lvReComments = (PullToRefreshListView) finder.castView(view, R.id.lv_re_comments, "field 'lvReComments'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onFinishClicked'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onFinishClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinishClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.lvReComments = null;
    target.tvTitle = null;
    target.flLoading = null;
  }
}
