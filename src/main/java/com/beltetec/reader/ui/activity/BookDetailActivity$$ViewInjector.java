/*
 * Binds BookDetailActivity's layout views to its fields and wires its click handlers. It is a
 * ButterKnife injector: inject looks up each id under source, casts the view to the field's type
 * and stores it, and for handler ids it attaches a debouncing listener that calls the matching
 * activity method. Some ids, such as ll_more_comment, get both a field and a listener. reset
 * clears only the field references; listeners already set on the views stay in place.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.zy.bb.R;

public class BookDetailActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.BookDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * finder and target are final because the anonymous listeners below capture them. source is the
   * root the ids are searched under, and every lookup is required.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries the quoted description when the id is
    // missing, so a layout change that drops any of these ids breaks inject at once.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    // castView casts to the declared field type; a view of another class under the same id fails
    // here and uses the same description in its message.
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_other, "field 'tvTitleOther'");
    target.tvTitleOther = finder.castView(view, R.id.tv_title_other, "field 'tvTitleOther'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.lv_book_comment, "field 'lvBookComment'");
    target.lvBookComment = finder.castView(view, R.id.lv_book_comment, "field 'lvBookComment'");
    view = finder.findRequiredView(source, R.id.gv_m1_books, "field 'gvM1Books'");
    target.gvM1Books = finder.castView(view, R.id.gv_m1_books, "field 'gvM1Books'");
    view = finder.findRequiredView(source, R.id.ll_book_detail, "field 'llBookDetail'");
    target.llBookDetail = finder.castView(view, R.id.ll_book_detail, "field 'llBookDetail'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    // This view is both a field and a click target, which is why the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.ll_more_comment, "field 'll_more_comment' and method 'onCommentMoreClicked'");
    target.ll_more_comment = finder.castView(view, R.id.ll_more_comment, "field 'll_more_comment'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // dispatched, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentMoreClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_connect_error, "field 'flConnectError'");
    target.flConnectError = finder.castView(view, R.id.fl_connect_error, "field 'flConnectError'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    // Views bound only for a handler are not stored in any field, so reset below has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // rl_book_dir, iv_cover and ll_more_dir also back fields in ViewHolderBook's injector. Both
    // lookups search by id, so they resolve to the same views when the ids appear once in the
    // layout.
    view = finder.findRequiredView(source, R.id.rl_book_dir, "method 'onBookDirClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBookDirClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onSendCommentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendCommentClicked(p0);
      }
    });
    // The read button and the cover further down call separate activity methods, and both methods
    // send the same request to the presenter.
    view = finder.findRequiredView(source, R.id.btn_read, "method 'onReadClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReadClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "method 'onCoverClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCoverClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_content, "method 'onMoreContentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreContentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_dir, "method 'onMoreDirClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreDirClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add_bookrack, "method 'onAddBookrackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddBookrackClicked(p0);
      }
    });
    // btn_reload sits in the connection-error layer, so reload stays reachable while the page
    // content is not shown.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onReloadClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReloadClicked(p0);
      }
    });
  }

  /**
   * Only the eleven views stored in fields are nulled. Click listeners keep their reference to
   * target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.llTitle = null;
    target.tvTitleOther = null;
    target.tvTitle = null;
    target.flLoading = null;
    target.lvBookComment = null;
    target.gvM1Books = null;
    target.llBookDetail = null;
    target.svContent = null;
    target.ll_more_comment = null;
    target.flConnectError = null;
    target.tvCommentCount = null;
  }
}
