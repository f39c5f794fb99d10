package com.beltetec.reader.account;

import android.app.Activity;
import android.view.View;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.newui.activity.MineActivity;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.MessageActivity;
import com.beltetec.reader.ui.activity.MonthlyActivity;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.zy.bb.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import bookserver.BookServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.beltetec.reader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" page and the user pages it opens: messages, pay records, monthly pay. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();
    private BookServer.Account account;

    @Before
    public void setUp() throws Exception {
        account = bookServer.server.addAccount("reader1", BookServer.sign("secret1"));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    private static List<String> shown(Activity page) {
        return BookServerRule.shownTexts(page.getWindow().getDecorView());
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void minePageShowsThePersonPageOfTheServer() throws Exception {
        login("reader1", "secret1");
        account.coin = 77;
        MineActivity page = open(MineActivity.class);
        BookServerRule.waitFor(() -> shown(page).contains("阅读币：77"));
        assertTrue(shown(page).contains("reader1"));

        click(page, R.id.tv_person_sign);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutALoginTheMinePageOffersLogin() throws Exception {
        MineActivity page = open(MineActivity.class);
        assertTrue(shown(page).contains("未登录"));
        click(page, R.id.tv_person_message);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesListTheRepliesToMyComments() throws Exception {
        login("reader1", "secret1");
        post(session(), "funid", "37", "bookid", "1001", "content", "好书");
        String commentId = json(post(null, "funid", "38", "bookid", "1001")).getAsJsonArray("comments")
                .get(0).getAsJsonObject().get("comment_id").getAsString();
        bookServer.server.addAccount("reader2", BookServer.sign("secret2"));
        String other = json(post(null, "funid", "2", "userid", "reader2", "nickpassword", BookServer.sign("secret2")))
                .get("session_id").getAsString();
        post(other, "funid", "34", "re_id", commentId, "content", "同感");

        MessageActivity page = open(MessageActivity.class);
        BookServerRule.waitFor(() -> shown(page).contains("reader2回复了你：同感"));
    }

    @Test
    public void payRecordsListThePaidOrders() throws Exception {
        login("reader1", "secret1");
        String orderId = json(post(session(), "funid", "7", "type", "1", "amount", "1000")).get("orderid").getAsString();
        post(session(), "funid", "8", "type", "1", "orderid", orderId, "amount", "1000", "result", "0",
                "md5", StringUtils.genMd5Str("81" + orderId + "1000" + session() + "0"));
        assertEquals(1000, account.coin);

        PayRecordActivity page = open(PayRecordActivity.class);
        BookServerRule.waitFor(() -> shown(page).contains("充值10元"));
        assertTrue(shown(page).contains("+1000"));
    }

    @Test
    public void monthlyPageSubscribesWithCoins() throws Exception {
        login("reader1", "secret1");
        MonthlyActivity page = open(MonthlyActivity.class);
        BookServerRule.waitFor(() -> shown(page).contains("包月畅读"));
        assertTrue(shown(page).contains("剩余天数：0"));
        click(page, R.id.btn_monthly_open);
        waitToast("阅读币不足");

        account.coin = 2000;
        click(page, R.id.btn_monthly_open);
        waitToast("包月成功！");
        assertEquals(500, account.coin);
        assertTrue(shown(page).contains("剩余天数：30"));
        assertEquals(1, storedUser().getBaoyue());
        assertEquals("500", storedUser().getCoin());
    }
}
