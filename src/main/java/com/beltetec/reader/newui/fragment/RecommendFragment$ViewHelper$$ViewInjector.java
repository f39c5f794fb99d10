/*
 * Binds the five LinearLayouts of the recommendation list header to the fields of
 * RecommendFragment.ViewHelper. inject finds each required view by id in source, casts it and
 * stores it. reset sets the same five fields back to null. Click listeners are not set here;
 * RecommendFragment attaches them after the views are bound.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beltetec.reader.zy.bb.R;

/**
 * Injector for com.beltetec.reader.newui.fragment.RecommendFragment.ViewHelper
 */
public class RecommendFragment$ViewHelper$$ViewInjector<T extends com.beltetec.reader.newui.fragment.RecommendFragment.ViewHelper> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated header view passed in from ViewHelper's constructor, so every id must
   * exist in that header layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.ll_viewpage, "field 'll_viewpage'");
      target.ll_viewpage = finder.castView(view, R.id.ll_viewpage, "field 'll_viewpage'");
      view = finder.findRequiredView(source, R.id.ll_manlike, "field 'll_manlike'");
      target.ll_manlike = finder.castView(view, R.id.ll_manlike, "field 'll_manlike'");
      view = finder.findRequiredView(source, R.id.ll_girllike, "field 'll_girllike'");
      target.ll_girllike = finder.castView(view, R.id.ll_girllike, "field 'll_girllike'");
      view = finder.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge'");
      target.ll_recharge = finder.castView(view, R.id.ll_recharge, "field 'll_recharge'");
      view = finder.findRequiredView(source, R.id.ll_sign, "field 'll_sign'");
      target.ll_sign = finder.castView(view, R.id.ll_sign, "field 'll_sign'");
  }

  /**
   * Listeners set elsewhere on these views are not removed here.
   */
  @Override public void reset(T target) {
    target.ll_viewpage = null;
    target.ll_manlike = null;
    target.ll_girllike = null;
    target.ll_recharge = null;
    target.ll_sign = null;
  }
}
