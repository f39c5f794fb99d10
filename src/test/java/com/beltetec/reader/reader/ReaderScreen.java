package com.beltetec.reader.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up shared by the reader tests: opens the shelf's reader on book 1001 of the book-server
 * stand-in, shows its page (the view lays out its chapter on its first draw), turns pages by drag
 * and logs a reader in through the login screen.
 */
final class ReaderScreen {

    private ReaderScreen() {
    }

    /** Book 1001 as the shelf hands it to the reader. */
    static Book book1001() {
        Book book = new Book();
        book.setBook_id("1001");
        book.setBook_name("青云山下");
        book.setPrice("10");
        book.setIs_local("1");
        return book;
    }

    static ActivityController<ReadBookActivity> open(Intent intent) throws Exception {
        ActivityController<ReadBookActivity> controller =
                Robolectric.buildActivity(ReadBookActivity.class, intent).setup().visible();
        waitForChapter(view(controller.get()), 1);
        return controller;
    }

    static ReadBookView view(ReadBookActivity activity) {
        return (ReadBookView) activity.findViewById(R.id.read_view);
    }

    /** Draws the view as the screen would and returns the picture. */
    static Bitmap draw(ReadBookView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Taps a view of the screen. The menus' clicks are debounced until the main looper runs again,
     * as it does between a user's taps.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the screen drawn until the view shows text of the given chapter. */
    static void waitForChapter(final ReadBookView view, final int chapter) throws Exception {
        BookServerRule.waitFor(() -> {
            draw(view);
            return view.getmPosition() == chapter && firstLine(view).length() > 0;
        });
    }

    /** The first line of the page shown, or "" while the page holds none. */
    static String firstLine(ReadBookView view) {
        try {
            return view.getBookmarkContent();
        } catch (IndexOutOfBoundsException empty) {
            return "";
        }
    }

    /**
     * Drags from the right edge to the left edge above the menu zone as a finger does: the moves
     * (each drawn), the lift a moment later, then the turn's frames drawn until it has finished.
     */
    static void turnForward(ReadBookView view) throws Exception {
        float y = 20;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int x = view.getWidth() - 20; x >= 10; x -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            draw(view);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        for (int frame = 0; frame < 25; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw(view);
        }
    }

    /** Creates an account with the given coins and logs it in on the login screen. */
    static BookServer.Account logIn(BookServer server, int coins) throws Exception {
        BookServer.Account account = server.addAccount("reader01", BookServer.sign("secret1"));
        account.coin = coins;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("reader01");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");
        tap(login, R.id.btn_login);
        BookServerRule.waitFor(() -> !"".equals(SPUtils.get(RuntimeEnvironment.getApplication(), "session_id", "")));
        return account;
    }
}
