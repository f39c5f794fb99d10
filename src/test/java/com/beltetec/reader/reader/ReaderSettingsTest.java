package com.beltetec.reader.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.ChangePagerActivity;
import com.beltetec.reader.ui.activity.FontActivity;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.widget.readBookView.CurlAnimationRender;
import com.beltetec.reader.ui.widget.readBookView.FlipAnimationRender;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.zy.bb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's settings panel and the typeface / page-style screens it opens: each setting changes
 * what the page view draws with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderSettingsTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private ActivityController<ReadBookActivity> controller;
    private ReadBookActivity activity;
    private ReadBookView view;

    @Before
    public void setUp() throws Exception {
        controller = ReaderScreen.open(ReadBookActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), ReaderScreen.book1001()));
        activity = controller.get();
        view = ReaderScreen.view(activity);
    }

    /** Colour of the paper below the last line of text, away from the clock and page number. */
    private int paperColour() {
        Bitmap page = ReaderScreen.draw(view);
        return page.getPixel(page.getWidth() / 2, page.getHeight() * 3 / 4);
    }

    private static int brightness(int colour) {
        return Color.red(colour) + Color.green(colour) + Color.blue(colour);
    }

    /** Leaves the reader for the screen it started, then comes back to it. */
    private <T extends android.app.Activity> T visit(Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        controller.pause().stop();
        ActivityController<T> other = Robolectric.buildActivity(screen, intent).setup();
        return other.get();
    }

    private void comeBack() {
        controller.restart().start().resume();
    }

    @Test
    public void fontSizePlusEnlargesTheDrawnText() {
        float before = view.mTxtPaint.getTextSize();

        ReaderScreen.tap(activity, R.id.iv_size_plus);

        assertEquals(before + 1, view.mTxtPaint.getTextSize(), 0.01);
        assertEquals((int) (before + 1) + "号", ((TextView) activity.findViewById(R.id.tv_text_size)).getText().toString());
    }

    @Test
    public void languageToggleConvertsThePageAndTheChaptersThatFollow() throws Exception {
        ReaderScreen.tap(activity, R.id.tv_language);
        ReaderScreen.draw(view);
        assertTrue(ReaderScreen.firstLine(view), ReaderScreen.firstLine(view).contains("霧氣還沒有"));
        assertTrue(activity.findViewById(R.id.tv_language).isSelected());

        ReaderScreen.turnForward(view);
        ReaderScreen.waitForChapter(view, 2);
        assertTrue(ReaderScreen.firstLine(view), ReaderScreen.firstLine(view).startsWith("　　這一天"));

        ReaderScreen.tap(activity, R.id.tv_language);
        ReaderScreen.draw(view);
        assertTrue(ReaderScreen.firstLine(view), ReaderScreen.firstLine(view).startsWith("　　这一天"));
    }

    @Test
    public void nightModeDarkensThePageAndDayModeRestoresIt() {
        int day = paperColour();

        ReaderScreen.tap(activity, R.id.iv_right_light);
        int night = paperColour();
        ReaderScreen.tap(activity, R.id.iv_right_light);

        assertTrue(Integer.toHexString(day) + " / " + Integer.toHexString(night), brightness(night) < brightness(day) / 2);
        assertEquals(day, paperColour());
    }

    @Test
    public void backgroundSkinChangesThePaper() {
        int before = paperColour();
        LinearLayout swatches = (LinearLayout) activity.findViewById(R.id.ll_bgcolor_select);
        assertEquals(6, swatches.getChildCount());

        swatches.getChildAt(5).findViewById(R.id.iv_select_bg).performClick();

        assertNotEquals(before, paperColour());
        assertEquals(View.VISIBLE, swatches.getChildAt(5).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, swatches.getChildAt(3).findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void lineMarginRadioChangesTheLayoutAndIsKeptOnReturn() {
        Bitmap left = ReaderScreen.draw(view);

        ((RadioButton) activity.findViewById(R.id.rb_txtmargin_center)).performClick();

        assertFalse(left.sameAs(ReaderScreen.draw(view)));
        controller.pause().stop();
        comeBack();
        assertEquals(R.id.rb_txtmargin_center, ((RadioGroup) activity.findViewById(R.id.rg_text_margin)).getCheckedRadioButtonId());
    }

    @Test
    public void brightnessSeekSetsTheWindowBrightness() {
        SeekBar seek = (SeekBar) activity.findViewById(R.id.seekbar_light);

        seek.setProgress(51);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);

        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void typefaceChosenOnTheFontScreenIsTheOneTheReaderDrawsWith() {
        ReaderScreen.tap(activity, R.id.tv_text_style);
        FontActivity font = visit(FontActivity.class);

        ((RadioButton) font.findViewById(R.id.rb_heiti)).performClick();
        comeBack();

        assertEquals("黑体", ((TextView) activity.findViewById(R.id.tv_text_style)).getText().toString());
        assertSame(Typeface.DEFAULT_BOLD, view.mTxtPaint.getTypeface());
    }

    @Test
    public void pageStyleChosenOnItsScreenPicksTheReadersPageTurn() throws Exception {
        assertEquals(FlipAnimationRender.class, renderOf(view).getClass());
        ReaderScreen.tap(activity, R.id.ll_change_pager);
        ChangePagerActivity pager = visit(ChangePagerActivity.class);

        ((RadioButton) ((RadioGroup) pager.findViewById(R.id.rg_pager)).getChildAt(1)).performClick();
        comeBack();

        assertEquals("仿真翻页", ((TextView) activity.findViewById(R.id.tv_turnpage_style)).getText().toString());
        assertEquals(CurlAnimationRender.class, renderOf(view).getClass());
    }

    /** The page turn the view animates with (it keeps it to itself). */
    private static Object renderOf(ReadBookView view) throws Exception {
        Field render = ReadBookView.class.getDeclaredField("mAnimationRender");
        render.setAccessible(true);
        return render.get(view);
    }
}
