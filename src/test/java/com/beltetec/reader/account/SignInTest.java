package com.beltetec.reader.account;

import android.view.View;
import android.widget.GridView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.zy.bb.R;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static com.beltetec.reader.account.Account.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

/** The sign-in calendar: signing in today and making up a past day. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();
    private BookServer.Account account;
    private final Calendar now = Calendar.getInstance();
    private final int today = now.get(Calendar.DAY_OF_MONTH);
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        account = bookServer.server.addAccount("reader1", BookServer.sign("secret1"));
    }

    private static int yyyyMMdd(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
    }

    private SignInActivity open() throws Exception {
        login("reader1", "secret1");
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        grid = page.findViewById(R.id.gv_date);
        BookServerRule.waitFor(() -> grid.getChildCount() > today);
        return page;
    }

    /** The cell of a day (cell 0 is the month). */
    private View cell(int day) throws Exception {
        BookServerRule.waitFor(() -> grid.getChildCount() > day);
        return grid.getChildAt(day - grid.getFirstVisiblePosition());
    }

    private boolean shows(int day, int id) throws Exception {
        return cell(day).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsThisMonthWithTheSignedDays() throws Exception {
        assumeTrue(today > 1);
        account.signIns.add(yyyyMMdd(today - 1));
        open();
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH) + 1, grid.getAdapter().getCount());
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(cell(0), R.id.tv_month));
        assertTrue(shows(today - 1, R.id.fl_select));
        assertEquals("+10", text(cell(today - 1), R.id.tv_send_coin));
        assertTrue(shows(today, R.id.iv_sign_in_btn));
        if (today > 2) {
            assertTrue("no make-up for a non-member", shows(today - 2, R.id.fl_day));
            assertFalse(shows(today - 2, R.id.fl_add_sign_in));
        }
    }

    @Test
    public void signingInTodayAddsTheCoinsAndMarksTheDay() throws Exception {
        open();
        cell(today).findViewById(R.id.iv_sign_in_btn).performClick();
        waitToast("签到成功！！");
        assertEquals(10, account.coin);
        assertEquals("10", storedUser().getCoin());
        BookServerRule.waitFor(() -> shows(today, R.id.fl_select));
        assertTrue(account.signIns.contains(yyyyMMdd(today)));
    }

    @Test
    public void makingUpADayNeedsALiveMonthlyMembership() throws Exception {
        assumeTrue(today > 1);
        long inAMonth = new Date().getTime() / 1000 + 30 * 24 * 3600;
        account.duedate = inAMonth;
        open();
        assertTrue(shows(today - 1, R.id.fl_add_sign_in));

        account.duedate = 1;
        cell(today - 1).findViewById(R.id.fl_add_sign_in).performClick();
        waitToast("包月用户才能补签");
        assertEquals(0, account.coin);

        account.duedate = inAMonth;
        cell(today - 1).findViewById(R.id.fl_add_sign_in).performClick();
        waitToast("签到成功！！");
        assertTrue(account.signIns.contains(yyyyMMdd(today - 1)));
        assertEquals("10", storedUser().getCoin());
        BookServerRule.waitFor(() -> shows(today - 1, R.id.fl_select));
    }
}
