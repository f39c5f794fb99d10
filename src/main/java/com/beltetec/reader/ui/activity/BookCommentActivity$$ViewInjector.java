/*
 * Binds BookCommentActivity's list and loading views by id and attaches a click listener to the
 * write-comment row that calls onSendClicked; reset clears the two view fields. Runs through
 * BaseActivity.injectViews after the layout has been set.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltetec.reader.zy.bb.R;

public class BookCommentActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.BookCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, naming the target field in its
    // message.
    view = (View) finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = (PullToRefreshListView) finder.castView(view, R.id.lv_comments, "field 'lvComments'");
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = (View) finder.findRequiredView(source, R.id.ll_write_comment, "method 'onSendClicked'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap calls onSendClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSendClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.lvComments = null;
    target.flLoading = null;
  }
}
