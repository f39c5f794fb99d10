package com.beltetec.reader.reader;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chapter 3 of book 1001 costs 10 coins: the reader on chapter 2 moves on to it by the next-chapter
 * button or by turning the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderPaidChapterTest {

    private static final String CHAPTER_3 = "　　青云山的石阶有三千级";

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private ReadBookActivity activity;
    private ReadBookView view;

    /** Opens book 1001 and turns on to its chapter 2, the last free one. */
    private void readChapter2() throws Exception {
        activity = ReaderScreen.open(ReadBookActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), ReaderScreen.book1001())).get();
        view = ReaderScreen.view(activity);
        ReaderScreen.turnForward(view);
        ReaderScreen.waitForChapter(view, 2);
    }

    private static void tapInDialog(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void paidChapterAsksAReaderWhoIsNotLoggedInToLogIn() throws Exception {
        readChapter2();

        ReaderScreen.tap(activity, R.id.ll_next);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, view.getmPosition());
    }

    @Test
    public void loggedInReaderBuysThePaidChapterWithCoinsAndReadsIt() throws Exception {
        BookServer.Account account = ReaderScreen.logIn(bookServer.server, 100);
        readChapter2();

        ReaderScreen.tap(activity, R.id.ll_next);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("消费阅读币：10", ((TextView) ask.findViewById(R.id.tv_pay)).getText().toString());
        tapInDialog(ask, R.id.tv_ok);

        ReaderScreen.waitForChapter(view, 3);
        assertTrue(ReaderScreen.firstLine(view), ReaderScreen.firstLine(view).startsWith(CHAPTER_3));
        assertEquals(90, account.coin);
        assertEquals(Collections.singleton("3"), account.bought.get("1001"));
    }

    @Test
    public void dontAskAgainBuysTheFollowingPaidChapterWithoutAsking() throws Exception {
        BookServer.Account account = ReaderScreen.logIn(bookServer.server, 100);
        readChapter2();
        ReaderScreen.tap(activity, R.id.ll_next);
        Dialog ask = ShadowDialog.getLatestDialog();
        tapInDialog(ask, R.id.cb_pay);
        tapInDialog(ask, R.id.tv_ok);
        ReaderScreen.waitForChapter(view, 3);

        ReaderScreen.tap(activity, R.id.ll_next);

        assertSame(ask, ShadowDialog.getLatestDialog());
        ReaderScreen.waitForChapter(view, 4);
        assertEquals(80, account.coin);
    }

    @Test
    public void tooFewCoinsOfferToTopUp() throws Exception {
        BookServer.Account account = ReaderScreen.logIn(bookServer.server, 5);
        readChapter2();

        ReaderScreen.tap(activity, R.id.ll_next);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("阅读币余额不足，是否充值？",
                ((TextView) prompt.findViewById(R.id.tv_city_dialog_message)).getText().toString());
        tapInDialog(prompt, R.id.btn_city_dialog_positive);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, view.getmPosition());
        assertEquals(5, account.coin);
        assertNull(account.bought.get("1001"));
    }

    @Test
    public void turningThePageIntoThePaidChapterBuysItToo() throws Exception {
        BookServer.Account account = ReaderScreen.logIn(bookServer.server, 100);
        readChapter2();

        ReaderScreen.turnForward(view);
        tapInDialog(ShadowDialog.getLatestDialog(), R.id.tv_ok);

        ReaderScreen.waitForChapter(view, 3);
        assertTrue(ReaderScreen.firstLine(view), ReaderScreen.firstLine(view).startsWith(CHAPTER_3));
        assertEquals(90, account.coin);
    }
}
