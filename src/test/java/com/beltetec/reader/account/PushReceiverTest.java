package com.beltetec.reader.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.ReCommentsActivity;

import bookserver.BookServer;
import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.beltetec.reader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** JPush messages and notification taps reaching the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Before
    public void setUp() throws Exception {
    }

    private static void push(String action, String title, String message, String extras) {
        app().sendBroadcast(new Intent(action).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void messageIsToastedAndNotifiedUnlessItHasNoTitle() throws Exception {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "", "无标题", "{\"action_id\":1}");
        assertNull(toast());
        assertTrue(notifications().isEmpty());

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "新回复", "有人回复了你", "{\"action_id\":1,\"comment_id\":\"5\"}");
        assertEquals("有人回复了你", toast());
        Notification n = notifications().get(0);
        assertEquals("新回复", shadowOf(n).getContentTitle().toString());
        assertEquals("有人回复了你", shadowOf(n).getContentText().toString());
        assertEquals(ReCommentsActivity.class.getName(), target(n));
    }

    @Test
    public void coinMessageUpdatesTheStoredCoins() throws Exception {
        bookServer.server.addAccount("reader1", BookServer.sign("secret1"));
        login("reader1", "secret1");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "充值到账", "阅读币已到账", "{\"action_id\":2,\"coin\":300}");

        assertEquals("300", storedUser().getCoin());
        assertTrue(sent("用户修改阅读币和vip"));
        assertEquals("阅读币已到账", toast());
        assertEquals(MainNewUIActivity.class.getName(), target(notifications().get(0)));
    }

    @Test
    public void tappingANotificationOpensTheMainScreen() throws Exception {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, null, "not json");
        assertNull(shadowOf(app()).getNextStartedActivity());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, null, "{}");
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainNewUIActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
