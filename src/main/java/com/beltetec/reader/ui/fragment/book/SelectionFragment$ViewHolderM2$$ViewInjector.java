/*
 * Fills a ViewHolderM2 with the seven child views of the second module's container, which holds
 * both a grid and a list of books. Each view is looked up by id below the source view, cast and
 * stored, and reset nulls the same fields. The fragment later gives the grid the module's books
 * and the list its book details, keeping the matching lists on the holder so that taps can be
 * resolved.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.ui.widget.DashedLineView;
import com.beltetec.reader.zy.bb.R;

/**
 * A {@code butterknife} generated class to inject views and listeners in
 * {@code com.beltetec.reader.ui.fragment.book.SelectionFragment.ViewHolderM2}.
 * Note: this class was generated with the {@link ButterKnife} view injection library.
 * Do not modify the content of this file, changes will be overwritten.
 */
public class SelectionFragment$ViewHolderM2$$ViewInjector<T extends SelectionFragment.ViewHolderM2> implements ButterKnife.Injector<T> {
  /**
   * Because source is the second module's container, shared ids like iv_more and ll_title bind to
   * this module's views and not to those in the first or third module.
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
    View gvM2BooksView;
    gvM2BooksView = finder.findRequiredView(source, R.id.gv_m2_books, "field 'gvM2Books'");
    // The grid and the list are stored separately because they show different data: the grid gets
    // the module's books and the list gets its book details.
    target.gvM2Books = finder.castView(gvM2BooksView, R.id.gv_m2_books, "field 'gvM2Books'");
    View lvM2BooksView;
    lvM2BooksView = finder.findRequiredView(source, R.id.lv_m2_books, "field 'lvM2Books'");
    // A missing lv_m2_books in this module's layout makes findRequiredView fail, even though the
    // fragment only fills the list when a module with id 2 arrives.
    target.lvM2Books = finder.castView(lvM2BooksView, R.id.lv_m2_books, "field 'lvM2Books'");
  }

  /**
   * Clears exactly the seven view fields set in inject; the books and books_gv data lists are not
   * touched.
   */
  @Override public void reset(T target) {
    target.ivIconTitleHead = null;
    target.dlTitle = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.gvM2Books = null;
    target.lvM2Books = null;
  }
}
