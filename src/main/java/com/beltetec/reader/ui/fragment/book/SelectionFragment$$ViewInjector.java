/*
 * Binds the selection screen's views and tap handlers onto a SelectionFragment. inject finds each
 * required view by id inside the source, casts it into the matching field, and attaches listeners
 * that forward taps to the fragment's handler methods. Plain clicks pass through a debouncing
 * listener. The three book lists get item-click listeners that pass the adapter view, item view,
 * position and id through unchanged. reset clears the view fields so the fragment stops holding
 * the old view tree, while the listeners stay on the views themselves.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.ui.component.CarouselView;
import com.beltetec.reader.zy.bb.R;

/**
 * A {@code butterknife} generated class to inject views and listeners in
 * {@code com.beltetec.reader.ui.fragment.book.SelectionFragment}.
 * Note: this class was generated with the {@link ButterKnife} view injection library.
 * Do not modify the content of this file, changes will be overwritten.
 */
public class SelectionFragment$$ViewInjector<T extends SelectionFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the source layout, so every id bound here
   * must exist in the fragment's layout; the quoted description only feeds that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View cvPicturePlayView;
    cvPicturePlayView = finder.findRequiredView(source, R.id.cv_picture_play, "field 'cvPicturePlay'");
    target.cvPicturePlay = finder.castView(cvPicturePlayView, R.id.cv_picture_play, "field 'cvPicturePlay'");
    View flLoadingView;
    flLoadingView = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(flLoadingView, R.id.fl_loading, "field 'flLoading'");
    View llM1View;
    llM1View = finder.findRequiredView(source, R.id.ll_m1, "field 'llM1'");
    target.llM1 = finder.castView(llM1View, R.id.ll_m1, "field 'llM1'");
    View llM2View;
    llM2View = finder.findRequiredView(source, R.id.ll_m2, "field 'llM2'");
    target.llM2 = finder.castView(llM2View, R.id.ll_m2, "field 'llM2'");
    View llM3View;
    llM3View = finder.findRequiredView(source, R.id.ll_m3, "field 'llM3'");
    target.llM3 = finder.castView(llM3View, R.id.ll_m3, "field 'llM3'");
    View tvNotifyView;
    tvNotifyView = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvNotify'");
    target.tvNotify = finder.castView(tvNotifyView, R.id.tv_message_content, "field 'tvNotify'");
    View flConnectErrorView;
    flConnectErrorView = finder.findRequiredView(source, R.id.fl_connect_error, "field 'flConnectError'");
    target.flConnectError = finder.castView(flConnectErrorView, R.id.fl_connect_error, "field 'flConnectError'");
    View rlNotifyView;
    // This view both fills a field and takes a click handler, which is why its lookup description
    // names both the field and the method.
    rlNotifyView = finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify' and method 'onNotifyClicked'");
    target.rlNotify = finder.castView(rlNotifyView, R.id.rl_notify, "field 'rlNotify'");
    // DebouncingOnClickListener ignores taps that follow one another in quick succession, so a
    // fast double tap on the notice calls onNotifyClicked once.
    rlNotifyView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNotifyClicked(p0);
        }
      });
    View llContainerView;
    llContainerView = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(llContainerView, R.id.ll_container, "field 'll_container'");
    View btnReloadView;
    // The reload button and the three book lists only get listeners and have no fragment field, so
    // reset has nothing of theirs to clear.
    btnReloadView = finder.findRequiredView(source, R.id.btn_reload, "method 'onReloadClicked'");
    btnReloadView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReloadClicked(p0);
        }
      });
    View gvM2BooksView;
    // A plain Java cast, not castView, turns this view into an AdapterView, so a layout that gives
    // this id to another kind of view fails with ClassCastException here.
    gvM2BooksView = finder.findRequiredView(source, R.id.gv_m2_books, "method 'onGvM2Clicked'");
    ((AdapterView<?>) gvM2BooksView).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onGvM2Clicked(p0, p1, p2, p3);
        }
      });
    View lvM2BooksView;
    lvM2BooksView = finder.findRequiredView(source, R.id.lv_m2_books, "method 'onLvM2Clicked'");
    ((AdapterView<?>) lvM2BooksView).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onLvM2Clicked(p0, p1, p2, p3);
        }
      });
    View lvM3BooksView;
    lvM3BooksView = finder.findRequiredView(source, R.id.lv_m3_books, "method 'onLvM3Clicked'");
    ((AdapterView<?>) lvM3BooksView).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onLvM3Clicked(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Only the fields that inject assigned are set back to null; the fragment calls this through
   * ButterKnife.reset in onDestroyView, so it no longer references the destroyed views.
   */
  @Override public void reset(T target) {
    target.cvPicturePlay = null;
    target.flLoading = null;
    target.llM1 = null;
    target.llM2 = null;
    target.llM3 = null;
    target.tvNotify = null;
    target.flConnectError = null;
    target.rlNotify = null;
    target.ll_container = null;
  }
}
