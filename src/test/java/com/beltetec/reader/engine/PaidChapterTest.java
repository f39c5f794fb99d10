package com.beltetec.reader.engine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.newui.activity.BookRactDialog;
import com.beltetec.reader.newui.activity.GetMoneyDialog;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.zy.bb.R;
import com.selvobex.reader.core.finals.ChapterSaveManager;

import bookserver.BookServer;

import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.beltetec.reader.engine.Reader.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid chapters in the reader (chapters 3 and 4 of book 1003 cost 10 coins), and the shelf prompt on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h160dp")
public class PaidChapterTest {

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

    /** The screen the app started last, or null. */
    private static String lastStarted() {
        String last = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            last = i.getComponent().getClassName();
        }
        return last;
    }

    /** Opens chapter 2 and turns past its last page into chapter 3. */
    private static void turnIntoChapterThree() throws Exception {
        open(book("1003", "1"), 2);
        next();
        next();
    }

    @Test
    public void notLoggedInPaidChapterAsksForLogin() throws Exception {
        turnIntoChapterThree();
        assertEquals(LoginActivity.class.getName(), lastStarted());
    }

    @Test
    public void openingAPaidChapterNotBoughtGoesToThePurchase() throws Exception {
        Robolectric.buildActivity(ReadBookActivity2.class, intent(book("1003", "1"), 3)).setup();
        BookServerRule.waitFor(() -> LoginActivity.class.getName().equals(lastStarted()));
    }

    @Test
    public void tooFewCoinsOffersToTopUp() throws Exception {
        login(bookServer.server, "reader5", 5);
        turnIntoChapterThree();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof GetMoneyDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PaymentActivity.class.getName(), lastStarted());
    }

    @Test
    public void enoughCoinsBuyAndShowTheChapter() throws Exception {
        BookServer.Account account = login(bookServer.server, "reader15", 15);
        ReadBookActivity2 reader = open(book("1003", "1"), 1).get();
        menu();
        reader.findViewById(R.id.rl_directory).performClick();
        ListView chapters = (ListView) popup().findViewById(R.id.lv_marks);
        BookServerRule.waitFor(() -> chapters.getAdapter().getCount() == 4);
        chapters.performItemClick(null, 2, 2);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("消费阅读币：10", ((TextView) confirm.findViewById(R.id.tv_pay)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        BookServerRule.waitFor(() -> page().contains("第三章 观测站"));
        assertEquals(5, account.coin);
    }

    @Test
    public void boughtChapterIsFetchedAheadAndOpensOnTurning() throws Exception {
        BookServer.Account account = login(bookServer.server, "reader0", 0);
        account.bought.put("1003", new HashSet<>(Collections.singleton("3")));
        open(book("1003", "1"), 2);
        BookServerRule.waitFor(() -> ChapterSaveManager.hasCached("1003", 3));
        next();
        next();
        String page = page();
        assertTrue(page, page.contains("第三章 观测站|城外的观测站早就废弃了"));
    }

    @Test
    public void leavingABookNotOnTheShelfOffersToAddIt() throws Exception {
        ReadBookActivity2 reader = open(book("1003", "0"), 1).get();
        reader.finish();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof BookRactDialog && dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reader.isFinishing());
        BookRackDao shelf = new BookRackDao(app());
        BookServerRule.waitFor(() -> {
            for (BookRack rack : shelf.selectAll()) {
                if ("1003".equals(rack.getBook_id())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void bookOnTheShelfOrDeclinedClosesWithoutAdding() throws Exception {
        ActivityController<ReadBookActivity2> onShelf = open(book("1003", "1"), 1);
        leave(onShelf);
        assertTrue(onShelf.get().isFinishing());

        ReadBookActivity2 reader = open(book("1003", "0"), 1).get();
        reader.finish();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reader.isFinishing());
        assertTrue(new BookRackDao(app()).selectAll().isEmpty());
    }
}
