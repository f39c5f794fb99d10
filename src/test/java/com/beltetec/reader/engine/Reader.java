package com.beltetec.reader.engine;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import bookserver.BookServer;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.selvobex.reader.core.BaseReaderView;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.client.ReaderEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the engine tests: a fresh reader state per test, the reader opened as the app
 * opens it, page taps, and the text drawn on the page. The screen the tests use (w320dp-h160dp,
 * legacy graphics, where a paragraph is one line) holds two of a chapter's three paragraphs.
 */
final class Reader {

    static final int WIDTH = 320;
    static final int HEIGHT = 160;

    private Reader() {
    }

    /**
     * The engine and the app keep their databases in statics that outlive a Robolectric test:
     * drop them, mount the external storage and give it free space for the chapter files.
     */
    static void freshState() throws Exception {
        DBEngine.DAO.destroy();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
    }

    /** Leaves the engine as the reader's finish leaves it. */
    static void closeEngine() {
        ReaderEngine.getInstance().onFinish();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A book as the detail screen passes it; isLocal "0" is a book not on the shelf. */
    static Book book(String id, String isLocal) {
        Book book = new Book();
        book.setBook_id(id);
        book.setBook_name("book " + id);
        book.setIs_local(isLocal);
        return book;
    }

    static Intent intent(Book book, int chapter) {
        Intent intent = new Intent(app(), ReadBookActivity2.class).putExtra("book", book);
        return chapter > 0 ? intent.putExtra("chapter", chapter) : intent;
    }

    /** Starts the reader and waits until it shows a page. */
    static ActivityController<ReadBookActivity2> open(Book book, int chapter) throws Exception {
        ActivityController<ReadBookActivity2> reader =
                Robolectric.buildActivity(ReadBookActivity2.class, intent(book, chapter)).setup();
        BookServerRule.waitFor(() -> ReaderEngine.getInstance().isStart() && widget().isPrepared);
        return reader;
    }

    /** Leaves the reader as the back key does: finish, then the closing lifecycle. */
    static void leave(ActivityController<ReadBookActivity2> reader) {
        reader.get().finish();
        reader.pause().stop().destroy();
    }

    static BaseReaderView widget() {
        return ReaderEngine.getInstance().getmPageWidget();
    }

    /**
     * The texts of the last page drawn into the bitmap the widget shows at rest (each page starts
     * with its title, the topmost text), joined with "|". The record is cleared, so "" means
     * nothing was drawn there since the last call.
     */
    static String page() throws Exception {
        Field field = BaseReaderView.class.getDeclaredField("mCurrentPageCanvas");
        field.setAccessible(true);
        ShadowLegacyCanvas canvas = Shadow.extract((Canvas) field.get(widget()));
        int start = 0;
        float top = Float.MAX_VALUE;
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            if (canvas.getDrawnTextEvent(i).y <= top) {
                top = canvas.getDrawnTextEvent(i).y;
                start = i;
            }
        }
        List<String> texts = new ArrayList<>();
        for (int i = start; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", ""));
        }
        canvas.resetCanvasHistory();
        return String.join("|", texts);
    }

    /** A short tap at x, then the turn's animation run to its end. */
    static void tap(float x) {
        BaseReaderView widget = widget();
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, HEIGHT * 0.8f, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, HEIGHT * 0.8f, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        widget.computeScroll();
    }

    static void next() {
        tap(WIDTH - 10);
    }

    static void back() {
        tap(10);
    }

    /** The content of the popup the last menu click opened. */
    static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** A tap in the middle of the page: the menu. */
    static void menu() {
        BaseReaderView widget = widget();
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, WIDTH / 2f, HEIGHT / 2f, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, WIDTH / 2f, HEIGHT / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * An account with that many coins on the server, logged in through the app's own request,
     * which stores the user and the session as the login screen does. Returns the server's account.
     */
    static BookServer.Account login(BookServer server, String name, int coin) throws Exception {
        BookServer.Account account = server.addAccount(name, BookServer.sign("secret"));
        account.coin = coin;
        BookServerRule.login(name, "secret");
        return account;
    }
}
