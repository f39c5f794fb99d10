/*
 * Binds the two views of ReaderBookFragment through ButterKnife: inject looks up read_view and
 * fl_loading in the given source, fails if either is missing, and casts each into the target's
 * field, while reset clears both references.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.beltetec.reader.newui.widget.reader.FlipperLayout;
import com.beltetec.reader.zy.bb.R;

public class ReaderBookFragment$$ViewInjector<T extends ReaderBookFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_view, "field 'read_view'");
    target.read_view = finder.castView(view, R.id.read_view, "field 'read_view'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flloading'");
    target.flloading = finder.castView(view, R.id.fl_loading, "field 'flloading'");
  }

  @Override public void reset(T target) {
    target.read_view = null;
    target.flloading = null;
  }
}
