/*
 * Binds ReadBookActivity's layout views for ButterKnife. inject finds each required id in source,
 * casts sixteen of the views into activity fields, and attaches seventeen click listeners that
 * forward to handler methods; reset nulls the sixteen fields again. Five views get both a field
 * and a handler, eleven get only a field, and twelve get only a handler and are never stored.
 * Every listener is a DebouncingOnClickListener, which drops a click that arrives before the main
 * thread has run the re-enable step it posts after the previous click. inject must run after the
 * activity's layout is set, because findRequiredView throws when an id is missing from source.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.zy.bb.R;

/**
 * T may be ReadBookActivity or a subclass, so the same bindings serve both; every field and
 * handler touched here is non-private in the activity.
 */
public class ReadBookActivity$$ViewInjector<T extends ReadBookActivity> implements ButterKnife.Injector<T> {
    /**
     * finder decides how views are looked up in source, which is typically the activity itself;
     * the single local view is reused for each lookup in turn.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws when the id is missing; the quoted description is what the error message names,
        // which is why it spells out the field and, where there is one, the handler method.
        view = finder.findRequiredView(source, R.id.ll_bot_menu, "field 'llBotMenu'");
        // castView's return type is inferred from the target field, so the layout's view for this
        // id has to be a LinearLayout.
        target.llBotMenu = finder.castView(view, R.id.ll_bot_menu, "field 'llBotMenu'");
        view = finder.findRequiredView(source, R.id.ll_second_bot_menu, "field 'llSbottMenu'");
        target.llSbottMenu = finder.castView(view, R.id.ll_second_bot_menu, "field 'llSbottMenu'");
        view = finder.findRequiredView(source, R.id.rl_second_setting, "field 'llSbotszMenu'");
        target.llSbotszMenu = finder.castView(view, R.id.rl_second_setting, "field 'llSbotszMenu'");
        view = finder.findRequiredView(source, R.id.rl_top_menu, "field 'llFtopMenu'");
        target.llFtopMenu = finder.castView(view, R.id.rl_top_menu, "field 'llFtopMenu'");
        view = finder.findRequiredView(source, R.id.ll_second_more, "field 'llStoptMenu'");
        target.llStoptMenu = finder.castView(view, R.id.ll_second_more, "field 'llStoptMenu'");
        // One lookup feeds both the ivMore field and its click handler, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.iv_right_more, "field 'ivMore' and method 'onMoreClicked'");
        target.ivMore = finder.castView(view, R.id.iv_right_more, "field 'ivMore'");
        // The debounce flag is shared by all these listeners, so a tap on a second bound view in
        // the same instant is also dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onMoreClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right_light, "field 'ivLight' and method 'onLightClicked'");
        target.ivLight = finder.castView(view, R.id.iv_right_light, "field 'ivLight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onLightClicked(p0);
            }
        });
        // Both seek bars are bound to fields only; the activity attaches their change listeners
        // each time it reapplies settings.
        view = finder.findRequiredView(source, R.id.seekbar_light, "field 'seekBarLight'");
        target.seekBarLight = finder.castView(view, R.id.seekbar_light, "field 'seekBarLight'");
        view = finder.findRequiredView(source, R.id.sb_page_change, "field 'sbPageChange'");
        target.sbPageChange = finder.castView(view, R.id.sb_page_change, "field 'sbPageChange'");
        view = finder.findRequiredView(source, R.id.tv_text_size, "field 'tvSize'");
        target.tvSize = finder.castView(view, R.id.tv_text_size, "field 'tvSize'");
        view = finder.findRequiredView(source, R.id.tv_text_style, "field 'tvStyle' and method 'onMoreStyleClicked'");
        target.tvStyle = finder.castView(view, R.id.tv_text_style, "field 'tvStyle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onMoreStyleClicked(p0);
            }
        });
        // The margin group's checked-change listener comes from the fragment at runtime, not from
        // this injector.
        view = finder.findRequiredView(source, R.id.rg_text_margin, "field 'rgMarginSelector'");
        target.rgMarginSelector = finder.castView(view, R.id.rg_text_margin, "field 'rgMarginSelector'");
        view = finder.findRequiredView(source, R.id.tv_turnpage_style, "field 'tvPagerStyle'");
        target.tvPagerStyle = finder.castView(view, R.id.tv_turnpage_style, "field 'tvPagerStyle'");
        view = finder.findRequiredView(source, R.id.tv_right_buy, "field 'tv_right_buy' and method 'buyAllBookOnclick'");
        target.tv_right_buy = finder.castView(view, R.id.tv_right_buy, "field 'tv_right_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.buyAllBookOnclick(p0);
            }
        });
        // Container that the activity fills with six background swatches in initBgSelect.
        view = finder.findRequiredView(source, R.id.ll_bgcolor_select, "field 'll_bgcolor_select'");
        target.ll_bgcolor_select = finder.castView(view, R.id.ll_bgcolor_select, "field 'll_bgcolor_select'");
        view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language' and method 'changeLanguage'");
        target.tv_language = finder.castView(view, R.id.tv_language, "field 'tv_language'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.changeLanguage(p0);
            }
        });
        // From here on each binding is method-only: the view gets a listener but is kept in no
        // field, so reset leaves it untouched.
        view = finder.findRequiredView(source, R.id.iv_progress, "method 'onProgressClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onProgressClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_left_return, "method 'onReturnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onReturnClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_set, "method 'onSettingClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onSettingClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bookmark, "method 'addMarkOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.addMarkOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_size_minu, "method 'onSizeMinClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onSizeMinClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_size_plus, "method 'onSizePlusClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onSizePlusClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_change_pager, "method 'onChangePagerClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onChangePagerClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_next, "method 'onPageChangetoNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onPageChangetoNext(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pre, "method 'onPageChangetoPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onPageChangetoPre(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "method 'shareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.shareClick(p0);
            }
        });
        // The directory button only sets a flag in the activity; its effect appears on the next
        // resume.
        view = finder.findRequiredView(source, R.id.iv_dir, "method 'ondirClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.ondirClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onSearchClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0) {
                target.onSearchClicked(p0);
            }
        });
    }

    /**
     * Nulls the sixteen view fields but leaves the listeners on the views; after this, the
     * activity's Change method skips its work because tvSize is null.
     */
    @Override public void reset(T target) {
        target.llBotMenu = null;
        target.llSbottMenu = null;
        target.llSbotszMenu = null;
        target.llFtopMenu = null;
        target.llStoptMenu = null;
        target.ivMore = null;
        target.ivLight = null;
        target.seekBarLight = null;
        target.sbPageChange = null;
        target.tvSize = null;
        target.tvStyle = null;
        target.rgMarginSelector = null;
        target.tvPagerStyle = null;
        target.tv_right_buy = null;
        target.ll_bgcolor_select = null;
        target.tv_language = null;
    }
}
