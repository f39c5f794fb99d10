/*
 * Binds the sixteen views of the book-information block to the fields of
 * BookDetailActivity.ViewHolderBook. inject searches under source, which is the view handed to
 * ViewHolderBook's constructor, and casts each found view to its field's type. This injector sets
 * no click listeners, so finder needs no final marker. reset nulls the same sixteen fields.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.zy.bb.R;

public class BookDetailActivity$ViewHolderBook$$ViewInjector<T extends com.beltetec.reader.ui.activity.BookDetailActivity.ViewHolderBook> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a missing id under source stops injection with an error that
   * names the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_cover is also the cover click target in the activity injector; here it is only stored for
    // image loading.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'");
    target.tvBookAuthor = finder.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'");
    view = finder.findRequiredView(source, R.id.tv_book_price, "field 'tvBookPrice'");
    target.tvBookPrice = finder.castView(view, R.id.tv_book_price, "field 'tvBookPrice'");
    view = finder.findRequiredView(source, R.id.tv_chapter_newest, "field 'tvChapterNewest'");
    target.tvChapterNewest = finder.castView(view, R.id.tv_chapter_newest, "field 'tvChapterNewest'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_is_end, "field 'tvIsEnd'");
    target.tvIsEnd = finder.castView(view, R.id.tv_is_end, "field 'tvIsEnd'");
    // The view is cast to Button, the declared field type, so the layout element under this id
    // must be a Button or a subclass.
    view = finder.findRequiredView(source, R.id.ib_add_bookrack, "field 'ibAddBookrack'");
    target.ibAddBookrack = finder.castView(view, R.id.ib_add_bookrack, "field 'ibAddBookrack'");
    view = finder.findRequiredView(source, R.id.rl_book_dir, "field 'rlBookDir'");
    target.rlBookDir = finder.castView(view, R.id.rl_book_dir, "field 'rlBookDir'");
    view = finder.findRequiredView(source, R.id.tv_title_catalog, "field 'tvTitleCatalog'");
    target.tvTitleCatalog = finder.castView(view, R.id.tv_title_catalog, "field 'tvTitleCatalog'");
    view = finder.findRequiredView(source, R.id.tv_chapter_count, "field 'tvChapterCount'");
    target.tvChapterCount = finder.castView(view, R.id.tv_chapter_count, "field 'tvChapterCount'");
    // This text view is the one whose line limit the activity toggles between four lines and
    // unlimited.
    view = finder.findRequiredView(source, R.id.tv_book_detail_all, "field 'tvBookDetailAll'");
    target.tvBookDetailAll = finder.castView(view, R.id.tv_book_detail_all, "field 'tvBookDetailAll'");
    view = finder.findRequiredView(source, R.id.iv_special_price, "field 'ivSpecialPrice'");
    target.ivSpecialPrice = finder.castView(view, R.id.iv_special_price, "field 'ivSpecialPrice'");
    // lv_book_dir holds the chapter list whose adapter the activity attaches after this injection
    // has run.
    view = finder.findRequiredView(source, R.id.lv_book_dir, "field 'lv_book_dir'");
    target.lv_book_dir = finder.castView(view, R.id.lv_book_dir, "field 'lv_book_dir'");
    view = finder.findRequiredView(source, R.id.ll_more_dir, "field 'll_more_dir'");
    target.ll_more_dir = finder.castView(view, R.id.ll_more_dir, "field 'll_more_dir'");
    // The field name keeps the id's spelling, so both must change together if either is renamed.
    view = finder.findRequiredView(source, R.id.img_more_conent, "field 'img_more_conent'");
    target.img_more_conent = finder.castView(view, R.id.img_more_conent, "field 'img_more_conent'");
  }

  /**
   * The order matches inject, and all sixteen fields bound there are cleared, so no view reference
   * outlives the block.
   */
  @Override public void reset(T target) {
    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookPrice = null;
    target.tvChapterNewest = null;
    target.tvType = null;
    target.tvIsEnd = null;
    target.ibAddBookrack = null;
    target.rlBookDir = null;
    target.tvTitleCatalog = null;
    target.tvChapterCount = null;
    target.tvBookDetailAll = null;
    target.ivSpecialPrice = null;
    target.lv_book_dir = null;
    target.ll_more_dir = null;
    target.img_more_conent = null;
  }
}
