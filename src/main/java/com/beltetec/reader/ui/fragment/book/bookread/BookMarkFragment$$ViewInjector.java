/*
 * Binds the loading overlay and the bookmark list of BookMarkFragment. inject finds each view by
 * id in source, failing if either is missing, and casts it into the matching field. reset nulls
 * both fields so the fragment stops referring to the torn-down views.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

public class BookMarkFragment$$ViewInjector<T extends com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
    view = finder.findRequiredView(source, R.id.lv_bookmark, "field 'lv_bookmark'");
    target.lv_bookmark = finder.castView(view, R.id.lv_bookmark, "field 'lv_bookmark'");
  }

  @Override public void reset(T target) {
    target.fl_loading = null;
    target.lv_bookmark = null;
  }
}
