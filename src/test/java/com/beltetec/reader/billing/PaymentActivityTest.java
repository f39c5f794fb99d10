package com.beltetec.reader.billing;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.wxapi.WXOrderServer;
import com.beltetec.reader.zy.bb.R;
import com.beltetec.reader.zy.bb.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import bookserver.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge centre: order (funid 7), billing SDK, result report (funid 8), coins or VIP. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private Application app;
    private BookServer.Account account;

    @Before
    public void setUp() throws Exception {
        BillingTestSupport.resetBilling();
        app = RuntimeEnvironment.getApplication();
        account = BillingTestSupport.logInWithPayList(bookServer.server, app);
    }

    @After
    public void tearDown() throws Exception {
        BillingTestSupport.resetBilling();
    }

    @Test
    public void wechatAndAlipayRechargesEndUnpaid() throws Exception {
        for (int channel : new int[] {R.id.rl_pay_wechat, R.id.rl_pay_alipay}) {
            PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().visible().get();
            JsonObject order = buy(activity, channel, "10元");

            assertEquals("1000", order.get("amount").getAsString());
            assertEquals("unpaid", order.get("state").getAsString());
            assertEquals(0, account.coin);
            assertEquals("0", new UserDao(app).select().getCoin());
            assertFalse(activity.isFinishing());
        }
        assertFalse(broadcastActions().contains("用户修改"));
    }

    @Test
    public void paidWechatRechargeBringsTheServersCoinsToTheUser() throws Exception {
        WXAPIFactory.installed = true;
        WXOrderServer.paid = true;
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().visible().get();
        JsonObject order = buyAndAnswerAsWeChat(activity, "30元");

        assertEquals("paid", order.get("state").getAsString());
        assertEquals(3300, account.coin);
        assertEquals("3300", new UserDao(app).select().getCoin());
        assertTrue(broadcastActions().contains("用户修改"));
    }

    @Test
    public void paidMonthlyRowRefreshesTheUserAsMonthly() throws Exception {
        WXAPIFactory.installed = true;
        WXOrderServer.paid = true;
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().visible().get();
        buyAndAnswerAsWeChat(activity, "15元包月");

        User user = new UserDao(app).select();
        assertEquals(1, user.getVip());
        assertEquals(String.valueOf(account.duedate), user.getDuedate());
        assertEquals(30, new UserDao(app).getMonthlyDays());
        assertEquals("0", user.getCoin());
        assertTrue(broadcastActions().contains("用户修改"));
    }

    /**
     * Picks the channel and the row, waits for the order and its result report, and returns the
     * server's order.
     */
    private JsonObject buy(PaymentActivity activity, int channel, String row) throws Exception {
        final int before = bookServer.server.orders.size();
        pick(activity, channel, row);
        BookServerRule.waitFor(() -> bookServer.server.orders.size() > before);
        final JsonObject order = new ArrayList<>(bookServer.server.orders.values()).get(before);
        final View loading = activity.findViewById(R.id.fl_loading);
        BookServerRule.waitFor(() -> !"created".equals(order.get("state").getAsString())
                && loading.getVisibility() == View.GONE);
        return order;
    }

    /**
     * Buys the row with WeChat; WeChat's answer opens WXPayEntryActivity, as WeChat does. Returns
     * the server's order once the screen has closed.
     */
    private JsonObject buyAndAnswerAsWeChat(PaymentActivity activity, String row) throws Exception {
        pick(activity, R.id.rl_pay_wechat, row);
        final Intent[] answer = new Intent[1];
        BookServerRule.waitFor(() -> (answer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        BookServerRule.waitFor(activity::isFinishing);
        return bookServer.server.orders.values().iterator().next();
    }

    private static void pick(PaymentActivity activity, int channel, String row) {
        activity.findViewById(channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_pay);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BookServerRule.shownTexts(list.getChildAt(i)).contains(row)) {
                list.performItemClick(list.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    private List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
