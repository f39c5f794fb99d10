/*
 * Binds the title and the two password FormEditText fields of ResetPasswrodActivity, and wires
 * clicks on iv_back and btn_reset to onBackClicked and onResetClicked. Each lookup fails with the
 * quoted field or method text when the id is missing or the view has another type.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andreabaccega.widget.FormEditText;
import com.beltetec.reader.zy.bb.R;

public class ResetPasswrodActivity$$ViewInjector<T extends ResetPasswrodActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
    target.etPassWord = (FormEditText) finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
    view = (View) finder.findRequiredView(source, R.id.et_pass_word_again, "field 'etPassWordAgain'");
    target.etPassWordAgain = (FormEditText) finder.castView(view, R.id.et_pass_word_again, "field 'etPassWordAgain'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_reset, "method 'onResetClicked'");
    // Debouncing ignores clicks that arrive in quick succession, so a rapid double tap on
    // btn_reset calls onResetClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResetClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etPassWord = null;
    target.etPassWordAgain = null;
  }
}
