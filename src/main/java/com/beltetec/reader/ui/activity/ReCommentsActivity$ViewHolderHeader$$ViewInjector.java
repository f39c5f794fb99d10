/*
 * Fills every view field of ReCommentsActivity.ViewHolderHeader from the inflated header row,
 * looking each view up by id and casting it to the field's type. A missing or mismatched view
 * makes the lookup fail with the quoted field name. Unlike the activity's injector, nothing here
 * takes clicks; ReCommentsActivity attaches those listeners itself after the holder is built.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

public class ReCommentsActivity$ViewHolderHeader$$ViewInjector<T extends ReCommentsActivity.ViewHolderHeader> implements ButterKnife.Injector<T> {
  /**
   * source is the header view passed to ButterKnife.inject in the ViewHolderHeader constructor, so
   * each id is searched for only inside that row.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_comment, "field 'tvCountComment'");
    target.tvCountComment = (TextView) finder.castView(view, R.id.tv_count_comment, "field 'tvCountComment'");
    view = (View) finder.findRequiredView(source, R.id.iv_praise_icon, "field 'ivPraiseIcon'");
    target.ivPraiseIcon = (ImageView) finder.castView(view, R.id.iv_praise_icon, "field 'ivPraiseIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_count_praise, "field 'tvCountPraise'");
    target.tvCountPraise = (TextView) finder.castView(view, R.id.tv_count_praise, "field 'tvCountPraise'");
    // ReCommentsActivity makes this row visible when the comment area of the header is tapped.
    view = (View) finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
    target.llInput = (LinearLayout) finder.castView(view, R.id.ll_input, "field 'llInput'");
  }

  /**
   * Clears all eight fields so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.etContent = null;
    target.tvCountComment = null;
    target.ivPraiseIcon = null;
    target.tvCountPraise = null;
    target.llInput = null;
  }
}
