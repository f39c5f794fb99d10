/*
 * Binds EditPersonalDataActivity's view fields and click handlers to the inflated layout for
 * ButterKnife. inject looks up each id in source through the Finder, which fails with the given
 * description if a required view is absent. It casts each found view into the matching field. It
 * then attaches DebouncingOnClickListeners to the back, head, sex and nickname rows, and each
 * listener forwards to the activity's handler method. reset nulls only the six fields, so the
 * click listeners stay attached to their views.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.zy.bb.R;

public class EditPersonalDataActivity$$ViewInjector<T extends EditPersonalDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what the Finder puts in its error when the view is missing or has
    // the wrong type, so a broken layout names the field at fault.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_vip_duedate, "field 'tvVipDuedate'");
    target.tvVipDuedate = finder.castView(view, R.id.tv_vip_duedate, "field 'tvVipDuedate'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    // The debouncing listener lets one click through and ignores quick repeats, so a double tap
    // does not open two pickers or two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_head, "method 'onEditEditHeadClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditEditHeadClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_sex, "method 'onEditSexClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditSexClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_nickname, "method 'onEditNicknameClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditNicknameClicked(p0);
        }
      });
  }

  /**
   * Only field references are cleared here; views that were given listeners in inject keep them.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.civHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvVipDuedate = null;
    target.fl_loading = null;
  }
}
