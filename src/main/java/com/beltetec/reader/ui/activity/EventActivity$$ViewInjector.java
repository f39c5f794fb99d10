/*
 * Binds the lv_books pull-to-refresh list into EventActivity.lvBooks for ButterKnife; the Finder
 * fails, naming the field, if the view is missing, and reset clears the field.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltetec.reader.zy.bb.R;

public class EventActivity$$ViewInjector<T extends EventActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  @Override public void reset(T target) {
    target.lvBooks = null;
  }
}
