package com.beltetec.reader.engine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.readbook.BookExitPid;
import com.beltetec.reader.domain.readbook.BookMark;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.zy.bb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvobex.reader.core.client.ReaderEngine;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.beltetec.reader.BookServerRule.shownTexts;
import static com.beltetec.reader.engine.Reader.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's catalog and its bookmarks outside the reader. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Before
    public void setUp() throws Exception {
        freshState();
    }

    @Test
    public void catalogListsChaptersAndOpensAFreeOneInTheReader() throws Exception {
        Book book = book("1003", "0");
        BookDirActivity catalog = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book)).setup().get();
        BookServerRule.waitFor(() -> shownTexts(catalog.getWindow().getDecorView()).contains("第四章 坐标"));
        List<String> rows = shownTexts(catalog.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.indexOf("第一章 旧电台") < rows.indexOf("第二章 回声")
                && rows.indexOf("第二章 回声") < rows.indexOf("第三章 观测站"));

        ListView list = ((PullToRefreshListView) catalog.findViewById(R.id.lv_condir)).getRefreshableView();
        list.performItemClick(null, 2, 2);
        Intent reader = shadowOf(catalog).getNextStartedActivity();
        assertEquals(ReadBookActivity2.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("chapter", -1));
        assertEquals("1003", ((Book) reader.getSerializableExtra("book")).getBook_id());
    }

    /** A catalog that opens at the stored reading page (page 2 of 1011's 22 chapters) opens the tapped row's chapter. */
    @Test
    public void aCatalogOpenedAtTheStoredPageOpensTheTappedRowsChapter() throws Exception {
        Book book = book("1011", "0");
        ActivityController<BookDirActivity> first = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book)).setup();
        BookServerRule.waitFor(() -> shownTexts(first.get().getWindow().getDecorView()).contains("第二章 守城第二天"));
        PullToRefreshListView pull = (PullToRefreshListView) first.get().findViewById(R.id.lv_condir);
        BookServerRule.pullUp(pull);
        BookServerRule.waitFor(() -> pull.getRefreshableView().getAdapter().getCount() > 22);
        first.pause().stop().destroy();

        BookDirActivity again = Robolectric.buildActivity(BookDirActivity.class, BookDirActivity.getLaunchIntent(app(), book)).setup().get();
        BookServerRule.waitFor(() -> shownTexts(again.getWindow().getDecorView()).contains("第二十一章 守城第二十一天"));
        ((PullToRefreshListView) again.findViewById(R.id.lv_condir)).getRefreshableView().performItemClick(null, 1, 1);
        Intent chapter = shadowOf(again).getNextStartedActivity();
        assertEquals(21, chapter.getIntExtra("chapter", -1));

        ActivityController<ReadBookActivity2> reader = Robolectric.buildActivity(ReadBookActivity2.class, chapter).setup();
        BookServerRule.waitFor(() -> ReaderEngine.getInstance().isStart() && widget().isPrepared);
        assertTrue(page().contains("守城的第二十一天"));
        leave(reader);
    }

    /** Book 1011 grown to 42 chapters: three catalog pages of 20. */
    @SuppressWarnings("unchecked")
    private void makeBook1011ThreePagesLong() throws Exception {
        Field books = BookServer.class.getDeclaredField("books");
        books.setAccessible(true);
        JsonArray chapters = ((Map<String, JsonObject>) books.get(bookServer.server)).get("1011").getAsJsonArray("chapters");
        for (int i = 23; i <= 42; i++) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("pid", String.valueOf(i));
            chapter.addProperty("pname", "第" + i + "章");
            chapter.addProperty("price", 0);
            chapter.addProperty("content", "守城。");
            chapters.add(chapter);
        }
    }

    /** Opened at stored page 3 of 3, each pull-down goes one page further back, also after one that failed. */
    @Test
    public void pullingDownFromTheStoredPageStepsBackOnePageEachTime() throws Throwable {
        makeBook1011ThreePagesLong();
        BookExitPid stored = new BookExitPid();
        stored.setBookid("1011");
        stored.setDirposition("3");
        new BookExitPidDao(app()).add(stored, 0);
        BookDirActivity catalog = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book("1011", "0"))).setup().get();
        View root = catalog.getWindow().getDecorView();
        BookServerRule.waitFor(() -> shownTexts(root).contains("第41章"));
        PullToRefreshListView list = (PullToRefreshListView) catalog.findViewById(R.id.lv_condir);
        BookServerRule.pullUp(list);

        BookServerRule.failNextRequest(() -> BookServerRule.pullDown(list));
        BookServerRule.pullDown(list);
        BookServerRule.waitFor(() -> shownTexts(root).contains("第二十一章 守城第二十一天"));
        BookServerRule.pullDown(list);
        BookServerRule.waitFor(() -> shownTexts(root).contains("第一章 孤城"));
    }

    @Test
    public void aNextPageThatFailsToLoadIsLoadedByTheNextPullUp() throws Throwable {
        BookDirActivity catalog = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book("1011", "0"))).setup().get();
        BookServerRule.waitFor(() -> shownTexts(catalog.getWindow().getDecorView()).contains("第二章 守城第二天"));
        PullToRefreshListView list = (PullToRefreshListView) catalog.findViewById(R.id.lv_condir);
        int rows = list.getRefreshableView().getAdapter().getCount();

        BookServerRule.failNextRequest(() -> BookServerRule.pullUp(list));
        BookServerRule.pullUp(list);
        BookServerRule.waitFor(() -> list.getRefreshableView().getAdapter().getCount() == rows + 2);
    }

    @Test
    public void pullingUpAtTheEndAsksForTheNextPage() throws Exception {
        BookDirActivity catalog = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book("1003", "0"))).setup().get();
        BookServerRule.waitFor(() -> shownTexts(catalog.getWindow().getDecorView()).contains("第四章 坐标"));
        PullToRefreshListView list = (PullToRefreshListView) catalog.findViewById(R.id.lv_condir);
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, y - 300, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidChapterIsBoughtThenReadAndDontAskAgainIsKept() throws Exception {
        BookServer.Account account = login(bookServer.server, "reader25", 25);
        BookDirActivity catalog = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book("1003", "0"))).setup().get();
        BookServerRule.waitFor(() -> shownTexts(catalog.getWindow().getDecorView()).contains("第四章 坐标"));
        ListView list = ((PullToRefreshListView) catalog.findViewById(R.id.lv_condir)).getRefreshableView();

        list.performItemClick(null, 3, 3);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cb_pay).performClick();
        confirm.findViewById(R.id.tv_ok).performClick();
        BookServerRule.waitFor(() -> shadowOf(catalog).peekNextStartedActivity() != null);
        assertEquals(3, shadowOf(catalog).getNextStartedActivity().getIntExtra("chapter", -1));
        assertEquals(15, account.coin);

        list.performItemClick(null, 4, 4);
        BookServerRule.waitFor(() -> shadowOf(catalog).peekNextStartedActivity() != null);
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertEquals(4, shadowOf(catalog).getNextStartedActivity().getIntExtra("chapter", -1));
        assertEquals(5, account.coin);
    }

    @Test
    public void afterLoggingInFromAPaidChapterTheCatalogReloadsAndOpensIt() throws Exception {
        ActivityController<BookDirActivity> controller = Robolectric.buildActivity(BookDirActivity.class,
                BookDirActivity.getLaunchIntent(app(), book("1003", "0"))).setup();
        BookDirActivity catalog = controller.get();
        BookServerRule.waitFor(() -> shownTexts(catalog.getWindow().getDecorView()).contains("第四章 坐标"));
        ListView list = ((PullToRefreshListView) catalog.findViewById(R.id.lv_condir)).getRefreshableView();
        int rows = list.getAdapter().getCount();
        list.performItemClick(null, 3, 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(catalog).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop();
        login(bookServer.server, "reader0", 0).bought.put("1003", new HashSet<>(Collections.singleton("3")));
        controller.restart().start().resume();
        BookServerRule.waitFor(() -> !catalog.findViewById(R.id.fl_loading).isShown());
        assertEquals(rows, list.getAdapter().getCount());
        list.performItemClick(null, 3, 3);
        assertEquals(3, shadowOf(catalog).getNextStartedActivity().getIntExtra("chapter", -1));
    }

    private static void saveMark(String pname, int index, int position, String content) {
        BookMark mark = new BookMark();
        mark.setBookid(1003);
        mark.setPname(pname);
        mark.setBmdirindex(index);
        mark.setPosition(position);
        mark.setContent(content);
        new BookMarkDao(app()).add(mark);
    }

    @Test
    public void bookmarkTabListsReturnsAndDeletesMarks() throws Exception {
        saveMark("第一章 旧电台", 1, 12, "林小满在阁楼上");
        saveMark("第二章 回声", 2, 30, "那是父亲的声音");
        Activity marks = Robolectric.buildActivity(BookDirMarkActivity.class,
                BookDirMarkActivity.getLaunchIntent(app(), book("1003", "0"), 0)).setup().get();
        marks.findViewById(R.id.rb_mark).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) marks.findViewById(R.id.lv_bookmark);
        assertEquals(2, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new BookMarkDao(app()).getBookMarkList(1003).size());

        list.performItemClick(null, 0, 0);
        assertEquals(200, shadowOf(marks).getResultCode());
        Bundle result = shadowOf(marks).getResultIntent().getExtras();
        assertEquals("12", result.getString("position"));
        assertEquals("1", result.getString("bookindex"));
        assertEquals("第一章 旧电台", result.getString("pname"));
        assertTrue(result.getBoolean("comefrommark"));
        assertTrue(marks.isFinishing());
    }
}
