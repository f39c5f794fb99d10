/*
 * Fills a ViewHolderM1 with the six child views of the first module's container. Each view is
 * found by id under the source passed to the holder's constructor, cast to its field's type and
 * stored, and reset nulls the same six fields. No listeners are attached here; once module data
 * arrives, the fragment sets the title click handler and the grid adapter itself.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.ui.widget.DashedLineView;
import com.beltetec.reader.zy.bb.R;

/**
 * A {@code butterknife} generated class to inject views and listeners in
 * {@code com.beltetec.reader.ui.fragment.book.SelectionFragment.ViewHolderM1}.
 * Note: this class was generated with the {@link ButterKnife} view injection library.
 * Do not modify the content of this file, changes will be overwritten.
 */
public class SelectionFragment$ViewHolderM1$$ViewInjector<T extends SelectionFragment.ViewHolderM1> implements ButterKnife.Injector<T> {
  /**
   * Lookups search only below source, the module's own container, so ids such as tv_title that
   * repeat in every module resolve to this module's copy.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View ivIconTitleHeadView;
    ivIconTitleHeadView = finder.findRequiredView(source, R.id.iv_icon_title_head, "field 'ivIconTitleHead'");
    target.ivIconTitleHead = finder.castView(ivIconTitleHeadView, R.id.iv_icon_title_head, "field 'ivIconTitleHead'");
    View dlTitleView;
    dlTitleView = finder.findRequiredView(source, R.id.dl_title, "field 'dlTitle'");
    target.dlTitle = finder.castView(dlTitleView, R.id.dl_title, "field 'dlTitle'");
    View ivMoreView;
    ivMoreView = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(ivMoreView, R.id.iv_more, "field 'ivMore'");
    View tvTitleView;
    tvTitleView = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(tvTitleView, R.id.tv_title, "field 'tvTitle'");
    View llTitleView;
    llTitleView = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(llTitleView, R.id.ll_title, "field 'llTitle'");
    View gvM1BooksView;
    gvM1BooksView = finder.findRequiredView(source, R.id.gv_m1_books, "field 'gvM1Books'");
    // castView fails, naming the field in its message, if the view under this id is not of the
    // holder's declared grid type.
    target.gvM1Books = finder.castView(gvM1BooksView, R.id.gv_m1_books, "field 'gvM1Books'");
  }

  /**
   * Only view references are dropped; the holder's books list, filled by the fragment, is left as
   * it was.
   */
  @Override public void reset(T target) {
    target.ivIconTitleHead = null;
    target.dlTitle = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.gvM1Books = null;
  }
}
