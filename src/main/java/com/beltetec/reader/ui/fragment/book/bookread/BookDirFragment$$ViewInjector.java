/*
 * Binds the fragment's loading overlay and pull-to-refresh chapter list from the inflated layout
 * using ButterKnife. inject fails if either view id is missing or has the wrong type, and reset
 * clears both references so the fragment keeps no views after teardown.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltetec.reader.zy.bb.R;

public class BookDirFragment$$ViewInjector<T extends com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
    view = (View) finder.findRequiredView(source, R.id.lv_condir, "field 'lvCondir'");
    target.lvCondir = (PullToRefreshListView) finder.castView(view, R.id.lv_condir, "field 'lvCondir'");
  }

  @Override
  public void reset(T target) {
    target.fl_loading = null;
    target.lvCondir = null;
  }
}
