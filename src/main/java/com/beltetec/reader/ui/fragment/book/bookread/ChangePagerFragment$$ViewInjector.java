/*
 * Fills ChangePagerFragment's rgPager with the radio group found by id in source, failing if it is
 * absent, and nulls it again in reset.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

public class ChangePagerFragment$$ViewInjector<T extends com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_pager, "field 'rgPager'");
    target.rgPager = finder.castView(view, R.id.rg_pager, "field 'rgPager'");
  }

  @Override public void reset(T target) {
    target.rgPager = null;
  }
}
