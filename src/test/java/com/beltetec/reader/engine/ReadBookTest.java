package com.beltetec.reader.engine;

import android.content.Context;
import android.net.ConnectivityManager;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selvobex.reader.core.BaseReaderView;
import com.selvobex.reader.core.finals.ChapterSaveManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.beltetec.reader.engine.Reader.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a book in ReadBookActivity2: opening at a chapter, turning pages, crossing chapters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h160dp")
public class ReadBookTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Before
    public void setUp() throws Exception {
        freshState();
    }

    @After
    public void tearDown() {
        closeEngine();
    }

    @Test
    public void opensAtChapterAndTurnsPagesIntoTheNextChapter() throws Exception {
        open(book("1003", "1"), 1);
        String first = page();
        assertTrue(first, first.contains("第一章 旧电台") && first.contains("林小满在阁楼上找到了一台旧电台"));
        assertFalse(first, first.contains("就在她准备关掉的时候"));

        next();
        String second = page();
        assertTrue(second, second.startsWith("第一章 旧电台|就在她准备关掉的时候，杂音里忽然出现了一个声音"));

        BookServerRule.waitFor(() -> ChapterSaveManager.hasCached("1003", 2));
        next();
        String third = page();
        assertTrue(third, third.contains("第二章 回声") && third.contains("小满一夜没睡"));
    }

    @Test
    public void cachedChapterOpensWithoutTheNetwork() throws Exception {
        ActivityController<ReadBookActivity2> online = open(book("1003", "1"), 1);
        leave(online);
        bookServer.server.stop();
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        open(book("1003", "1"), 1);
        String page = page();
        assertTrue(page, page.contains("第一章 旧电台") && page.contains("林小满在阁楼上找到了一台旧电台"));
    }

    @Test
    public void turningBackFromAChapterStartShowsThePreviousChaptersLastPage() throws Exception {
        open(book("1003", "1"), 2);
        BookServerRule.waitFor(() -> ChapterSaveManager.hasCached("1003", 1));
        back();
        String last = page();
        assertTrue(last, last.startsWith("第一章 旧电台|就在她准备关掉的时候"));
        back();
        assertTrue(page().contains("林小满在阁楼上"));
    }

    @Test
    public void theBooksFirstAndLastPagesTurnNoFurther() throws Exception {
        ActivityController<ReadBookActivity2> reader = open(book("1002", "1"), 1);
        page();
        back();
        assertEquals("没有上一页啦", ShadowToast.getTextOfLatestToast());
        assertTrue(page().contains("长安的雨下得很急"));
        leave(reader);

        open(book("1002", "1"), 3);
        next();
        page();
        next();
        assertEquals("没有下一页啦", ShadowToast.getTextOfLatestToast());
        assertTrue(page().contains("酉时的钟声响起时"));
    }

    @Test
    public void draggingBackCancelsTheTurn() throws Exception {
        open(book("1003", "1"), 1);
        page();
        BaseReaderView widget = widget();
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 120, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 120, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 230, 120, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 230, 120, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        widget.computeScroll();
        String page = page();
        assertTrue(page, page.contains("林小满在阁楼上") && !page.contains("就在她准备关掉的时候"));

        next();
        assertTrue(page().contains("就在她准备关掉的时候"));
    }

    @Test
    public void chapterChosenOpensAtItsStartWhateverPlaceWasLastRead() throws Exception {
        ActivityController<ReadBookActivity2> reader = open(book("1003", "1"), 1);
        next();
        leave(reader);

        open(book("1003", "1"), 2);
        String page = page();
        assertTrue(page, page.contains("第二章 回声|小满一夜没睡"));
    }
}
