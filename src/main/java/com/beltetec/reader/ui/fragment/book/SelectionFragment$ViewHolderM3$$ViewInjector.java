/*
 * Fills a ViewHolderM3 with the six child views of the third module's container, ending in a
 * single book list. Each view is found by id below the source, cast to its declared type and
 * stored, and reset nulls them again. The fragment sets the title text, the list adapter and the
 * title click handler once a module with id 3 is delivered.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.ui.widget.DashedLineView;
import com.beltetec.reader.zy.bb.R;

/**
 * A {@code butterknife} generated class to inject views and listeners in
 * {@code com.beltetec.reader.ui.fragment.book.SelectionFragment.ViewHolderM3}.
 * Note: this class was generated with the {@link ButterKnife} view injection library.
 * Do not modify the content of this file, changes will be overwritten.
 */
public class SelectionFragment$ViewHolderM3$$ViewInjector<T extends SelectionFragment.ViewHolderM3> implements ButterKnife.Injector<T> {
  /**
   * Scoping the search to source keeps tv_title and the other repeated ids bound to the third
   * module's own header.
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
    View lvM3BooksView;
    lvM3BooksView = finder.findRequiredView(source, R.id.lv_m3_books, "field 'lvM3Books'");
    // The list gets its adapter from initModele3 and reports taps to the fragment's onLvM3Clicked,
    // which indexes the holder's books by position.
    target.lvM3Books = finder.castView(lvM3BooksView, R.id.lv_m3_books, "field 'lvM3Books'");
  }

  /**
   * Drops the six view references; the books list stays on the holder.
   */
  @Override public void reset(T target) {
    target.ivIconTitleHead = null;
    target.dlTitle = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.lvM3Books = null;
  }
}
