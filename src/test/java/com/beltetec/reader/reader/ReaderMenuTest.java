package com.beltetec.reader.reader;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.widget.readBookView.AndroidShare;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.zy.bb.R;
import com.google.gson.JsonObject;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's more-menu and catalog: bookmarks, sharing, and the catalog-and-bookmarks screen
 * whose chosen bookmark moves the reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderMenuTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private ReadBookActivity activity;
    private ReadBookView view;

    @Before
    public void setUp() throws Exception {
        activity = ReaderScreen.open(ReadBookActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), ReaderScreen.book1001())).get();
        view = ReaderScreen.view(activity);
    }

    private static List<Map<String, String>> storedMarks() {
        return storedMarks(1001);
    }

    private static List<Map<String, String>> storedMarks(int bookId) {
        return new BookMarkDao(RuntimeEnvironment.getApplication()).getBookMarkList(bookId);
    }

    @Test
    public void bookmarkIsStoredOnceForThePlace() {
        ReaderScreen.tap(activity, R.id.ll_bookmark);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> marks = storedMarks();
        assertEquals(1, marks.size());
        assertEquals("第一章 山村少年", marks.get(0).get("pname"));
        assertEquals("1", marks.get(0).get("index"));
        assertEquals(ReaderScreen.firstLine(view), marks.get(0).get("content"));

        ReaderScreen.tap(activity, R.id.ll_bookmark);
        assertEquals("已添加到书签", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedMarks().size());
    }

    @Test
    public void samePlaceInAnotherBookWithTheSameChapterTitleIsBookmarkedToo() throws Exception {
        firstChapterOf("1002").addProperty("pname", "第一章 山村少年");
        ReaderScreen.tap(activity, R.id.ll_bookmark);

        Book other = ReaderScreen.book1001();
        other.setBook_id("1002");
        other.setBook_name("长安夜雨");
        ReadBookActivity second = ReaderScreen.open(ReadBookActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), other)).get();
        ReaderScreen.tap(second, R.id.ll_bookmark);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> marks = storedMarks(1002);
        assertEquals(1, marks.size());
        assertEquals("第一章 山村少年", marks.get(0).get("pname"));
        assertEquals(1, storedMarks().size());
    }

    /** The book server's first chapter of a book, whose title a test may change as a server would serve it. */
    @SuppressWarnings("unchecked")
    private JsonObject firstChapterOf(String bookId) throws Exception {
        Field books = BookServer.class.getDeclaredField("books");
        books.setAccessible(true);
        JsonObject book = ((Map<String, JsonObject>) books.get(bookServer.server)).get(bookId);
        return book.getAsJsonArray("chapters").get(0).getAsJsonObject();
    }

    @Test
    public void shareShowsThePlatformsAndTellsThatSharingFailed() {
        ReaderScreen.tap(activity, R.id.ll_share);

        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof AndroidShare);
        assertTrue(share.isShowing());
        GridView platforms = (GridView) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("微信", platforms.getAdapter().getItem(0));
        platforms.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(share.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogOpensForResultAndAChosenBookmarkMovesTheReaderThere() throws Exception {
        ReaderScreen.tap(activity, R.id.ll_bookmark);
        ReaderScreen.turnForward(view);
        ReaderScreen.waitForChapter(view, 2);

        ReaderScreen.tap(activity, R.id.iv_dir);
        ShadowActivity.IntentForResult catalog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, catalog.requestCode);
        assertEquals(BookDirMarkActivity.class.getName(), catalog.intent.getComponent().getClassName());

        BookDirMarkActivity dirMark = Robolectric.buildActivity(BookDirMarkActivity.class, catalog.intent).setup().visible().get();
        ReaderScreen.tap(dirMark, R.id.rb_mark);
        ListView marks = (ListView) dirMark.findViewById(R.id.lv_bookmark);
        marks.performItemClick(marks.getChildAt(0), 0, 0);
        assertEquals(200, shadowOf(dirMark).getResultCode());
        Intent result = shadowOf(dirMark).getResultIntent();

        shadowOf(activity).receiveResult(catalog.intent, 200, result);

        ReaderScreen.waitForChapter(view, 1);
        assertTrue(ReaderScreen.firstLine(view).startsWith("　　清晨的雾气还没有散去"));
    }
}
