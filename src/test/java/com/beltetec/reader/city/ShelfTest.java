package com.beltetec.reader.city;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.ui.activity.MainActivity;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's shelf tab (BookRackFragment, BookrackPresenter): synced from the server (funid 19).
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openShelf() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.rb_city_rack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Adds the book to this device's shelf on the server (funid 18) and opens the synced shelf. */
    private GridView shelfWith(String bookId, String bookName) throws Exception {
        final BookRack[] added = new BookRack[1];
        BookRequestHelper.addBookRack(app, new AddBook.Callback() {
            @Override
            public void onAddedBoook(BookRack bookRack) {
                added[0] = bookRack;
            }

            @Override
            public void onConnectionError() {
            }
        }, bookId);
        BookServerRule.waitFor(() -> added[0] != null);
        final GridView grid = (GridView) openShelf().findViewById(R.id.gv_city_rack);
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(grid).contains(bookName));
        return grid;
    }

    @Test
    public void shelfListsABookAddedOnTheServerAndDeletesIt() throws Exception {
        final GridView grid = shelfWith("1002", "长安夜雨");
        assertEquals(1, grid.getAdapter().getCount());

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_city_dialog_positive).performClick();
        BookServerRule.waitFor(() -> grid.getAdapter().getCount() == 0);
        assertTrue(grid.getRootView().findViewById(R.id.tv_city_empty).isShown());
        List<BookRack> stored = new BookRackDao(app).selectAll();
        assertTrue(String.valueOf(stored), stored.isEmpty());
    }

    @Test
    public void offlineShelfShowsTheBooksStoredLocally() throws Exception {
        shelfWith("1004", "小城故事");
        bookServer.server.stop();

        final GridView grid = (GridView) openShelf().findViewById(R.id.gv_city_rack);
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(grid).contains("小城故事"));
        assertFalse(grid.getRootView().findViewById(R.id.tv_city_empty).isShown());
    }

    @Test
    public void shelfTheServerCannotServeShowsTheErrorAndEmptyNote() throws Exception {
        // The account's shelf holds a book the server no longer has: funid 19 answers HTTP 210.
        bookServer.server.addAccount("reader1", BookServer.sign("secret1")).shelf.add("9999");
        BookServerRule.login("reader1", "secret1");
        assertFalse("".equals(SPUtils.get(app, "session_id", "")));

        final MainActivity activity = openShelf();
        BookServerRule.waitFor(() -> activity.findViewById(R.id.tv_city_empty).isShown());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.connection_error)));
        assertFalse(activity.findViewById(R.id.fl_loading).isShown());
    }

    @Test
    public void aShelfRequestThatTimesOutHidesTheSpinnerAndShowsTheEmptyNote() throws Exception {
        // The featured tab loads first: the app's requests to the one server URL queue behind each other.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(activity.getWindow().getDecorView()).contains("完本精选"));
        // then a server that takes the connection and stays silent: the shelf's request times out (5 s)
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            activity.findViewById(R.id.rb_city_rack).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            final View rack = (View) activity.findViewById(R.id.gv_city_rack).getParent();
            assertTrue(rack.findViewById(R.id.fl_loading).isShown());

            BookServerRule.waitFor(() -> rack.findViewById(R.id.tv_city_empty).isShown());
            assertFalse(rack.findViewById(R.id.fl_loading).isShown());
            assertTrue(ShadowToast.showedToast(app.getString(R.string.connection_error)));
        }
    }
}
