/*
 * Binds SearchActivity's views and listeners to the inflated layout. inject looks up each id with
 * findRequiredView, which fails when the view is absent; the quoted label names the field or
 * method in that error. Three views are stored in fields. The back button and search button get
 * click listeners, and the keyword grid gets an item listener, each forwarding to a method on the
 * activity.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.zy.bb.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_m4, "field 'llM4'");
    target.llM4 = finder.castView(view, R.id.ll_m4, "field 'llM4'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fragment_container, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps triggers a
    // single back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSearchClicked(p0);
      }
    });
    // The position passed to onGvM4Clicked is used by the activity as an index into its list of
    // search keys.
    view = finder.findRequiredView(source, R.id.gv_m4_books, "method 'onGvM4Clicked'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onGvM4Clicked(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Only the three fields are cleared. The listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.llM4 = null;
    target.etSearch = null;
    target.frameLayout = null;
  }
}
