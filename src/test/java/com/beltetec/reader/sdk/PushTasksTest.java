package com.beltetec.reader.sdk;

import static com.beltetec.reader.sdk.PushSdk.field;
import static com.beltetec.reader.sdk.PushSdk.record;
import static com.beltetec.reader.sdk.PushSdk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.beltetec.activity.PupWindowActivity;
import com.beltetec.activity.SlashWebActivity;
import com.beltetec.activity.TopDataView;
import com.beltetec.activity.TopDataWeb;
import com.beltetec.framework.net.response.AppAdvResponse;
import com.beltetec.framework.net.response.InfoCommonResponse;
import com.beltetec.service.CoreService;
import com.beltetec.service.TopDataManager;
import com.beltetec.task.AlarmTaskManager;
import com.beltetec.view.AdvDisplayView;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * CoreService's push poll and the tasks it brings: each task is stored, gets an alarm to
 * TaskListener, and the alarm shows it (SMS, notification, popup, splash, gallery), or the in-app
 * view reads it. Ad screens report back to the push server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTasksTest {
    private static final String START = "2000-01-01 00:00:00";
    private static final String END = "2099-01-01 00:00:00";

    @Rule
    public PushSdk sdk = new PushSdk();
    private String image;
    private String page;

    @Before
    public void serveAdFiles() throws Exception {
        sdk.server.addFile("ad.png", Files.readAllBytes(Paths.get("src/main/res/drawable/arrow_up.png")));
        sdk.server.addFile("page.html", "<html><body>offer</body></html>".getBytes("UTF-8"));
        image = sdk.server.fileUrl("ad.png");
        page = sdk.server.fileUrl("page.html");
    }

    /** Polls the stand-in and fires the alarm set for the task of this type; returns the started activity. */
    private Intent pollAndFireAlarm(int type) throws Exception {
        sdk.startService();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) sdk.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm[] alarm = new ShadowAlarmManager.ScheduledAlarm[1];
        waitFor(() -> {
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
                if (shadowOf(a.operation).getSavedIntent().getIntExtra("tasktype", -1) == type)
                    alarm[0] = a;
            return alarm[0] != null;
        });
        alarms.fireAlarm(alarm[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(sdk.app).getNextStartedActivity();
    }

    private Map<String, String> lastReport() throws Exception {
        waitFor(() -> !sdk.server.reports().isEmpty());
        return sdk.server.reports().get(sdk.server.reports().size() - 1);
    }

    @Test
    public void popupTaskOpensThePopupWithItsImageAndBackReportsIt() throws Exception {
        sdk.server.addTask(4, record("t4", "0", "0", image, "url=" + page, "null", START, END, "0", "0", "0", "0"));
        Intent started = pollAndFireAlarm(4);

        assertEquals(PupWindowActivity.class.getName(), started.getComponent().getClassName());
        PupWindowActivity popup = Robolectric.buildActivity(PupWindowActivity.class, started).setup().get();
        ImageView imageView = (ImageView) field(popup, "imageView");
        waitFor(() -> imageView.getDrawable() instanceof BitmapDrawable);
        popup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Map<String, String> report = lastReport();
        assertEquals("10004", report.get("messagetype"));
        assertEquals("2", report.get("src"));
        assertEquals(page, report.get("advurl"));
        assertEquals("t4", report.get("taskid"));
    }

    @Test
    public void backOnAPopupWhoseActionIsAShortPathKeepsThePopup() throws Exception {
        sdk.server.addTask(4, record("t4", "0", "0", image, "top", "null", START, END, "0", "0", "0", "0"));
        PupWindowActivity popup = Robolectric.buildActivity(PupWindowActivity.class, pollAndFireAlarm(4)).setup().get();
        assertTrue(popup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(popup.isFinishing());
    }

    @Test
    public void aSplashTaskWrittenOutAndLoadedBackKeepsAnAddressWithEscapes() throws Exception {
        AppAdvResponse task = new AppAdvResponse(new InfoCommonResponse());
        task.loadStringResponse(record("t5", "0", "0", "0", "0", "http://ads.test/a%20b+c.png", START, END, "url=" + page, "0"));
        AppAdvResponse again = new AppAdvResponse(new InfoCommonResponse());
        again.loadStringResponse(task.toStringResponse());
        assertEquals("http://ads.test/a%20b+c.png", again.advurl);
        assertEquals("url=" + page, again.taskaction);
    }

    @Test
    public void smsTaskGoesToTheSmsManagerAtItsTime() throws Exception {
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
        sdk.server.addTask(1, record("t1", "0", "0", "10690001", "hello from the push server", at));
        pollAndFireAlarm(1);

        assertEquals("10690001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("hello from the push server", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    /** Every poll brings the task again: one whose fixed time has passed must not go off again. */
    @Test
    public void taskWhoseFixedTimeHasPassedGetsNoAlarm() throws Exception {
        sdk.server.addTask(1, record("t1", "0", "0", "10690001", "hello from the push server", START));
        sdk.startService();
        waitFor(() -> AlarmTaskManager.hasInitState());

        assertNotNull(AlarmTaskManager.loadTask(1));
        assertEquals(0, shadowOf((AlarmManager) sdk.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void notificationTaskShowsANotificationThatOpensTheLandingPage() throws Exception {
        sdk.server.addTask(3, record("t3", "0", "0", "Title", "Desc", "null", "url=" + page, "null", START, END,
                "0", "0", "0", "0"));
        pollAndFireAlarm(3);

        NotificationManager manager = (NotificationManager) sdk.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TopDataWeb.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("path"));
    }

    @Test
    public void splashTaskShowsItsImageAndAClickOpensThePageAndReports() throws Exception {
        sdk.server.addTask(5, record("t5", "0", "0", "0", "0", image, START, END, "url=" + page, "0"));
        Intent started = pollAndFireAlarm(5);

        assertEquals(SlashWebActivity.class.getName(), started.getComponent().getClassName());
        SlashWebActivity splash = Robolectric.buildActivity(SlashWebActivity.class, started).setup().get();
        ImageView imageView = (ImageView) field(splash, "imageView");
        waitFor(() -> imageView.getDrawable() instanceof BitmapDrawable);
        imageView.performClick();
        assertEquals(TopDataWeb.class.getName(), shadowOf(sdk.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Map<String, String> report = lastReport();
        assertEquals("3", report.get("src"));
        assertEquals("t5", report.get("taskid"));
    }

    @Test
    public void galleryTaskShowsItsPicturesAndBackReportsTheShownOne() throws Exception {
        sdk.server.addTask(6, record("t6", "0", "0", image, "call=10086", image, "url=" + page, "null", "null", "null",
                "null", "null", START, END, "0", "0", "0", "0"));
        Intent started = pollAndFireAlarm(6);

        assertEquals(TopDataView.class.getName(), started.getComponent().getClassName());
        TopDataView gallery = Robolectric.buildActivity(TopDataView.class, started).setup().get();
        Gallery pictures = (Gallery) field(gallery, "gallery");
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() > 0);
        ((Button) field(gallery, "pageButton2")).performClick();
        gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Map<String, String> report = lastReport();
        assertEquals("4", report.get("src"));
        assertEquals(page, report.get("advurl"));
        assertTrue(gallery.isFinishing());
    }

    /** An SMS task with an empty time has no window: the service's tick must not send it again and again. */
    @Test
    public void smsTaskWithAnEmptyTimeIsNotSentAgainOnEveryTick() throws Exception {
        sdk.server.addTask(1, record("t1", "0", "0", "10690001", "hello from the push server", ""));
        CoreService service = sdk.startService();
        waitFor(() -> AlarmTaskManager.hasInitState());
        TopDataManager.getInstance(sdk.app).appQuit();
        shadowOf(Looper.getMainLooper()).idle();
        Method tick = CoreService.class.getDeclaredMethod("onTimerTick");
        tick.setAccessible(true);

        tick.invoke(service);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        tick.invoke(service);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    /** Polls an in-app task (7) with one picture and builds the view the host app would show, with the picture loaded. */
    private AdvDisplayView inAppViewWithOnePicture(Context context) throws Exception {
        sdk.server.addTask(7, record("t7", "0", "0", START, END, "0", "1", page, image));
        sdk.startService();
        waitFor(() -> AlarmTaskManager.loadTask(7) != null);
        AdvDisplayView view = new AdvDisplayView(context);
        view.initData();
        view.initLayout();
        waitFor(() -> ((ImageView) field(view, "imageView")).getDrawable() instanceof BitmapDrawable);
        return view;
    }

    /** The in-app view shows task 7's picture; a click opens the landing page, which loads and reports. */
    @Test
    public void inAppViewShowsItsPictureAndTheLandingPageLoadsAndReports() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdvDisplayView view = inAppViewWithOnePicture(host);
        host.setContentView(view);
        ((ImageView) field(view, "imageView")).performClick();
        Intent open = shadowOf(sdk.app).getNextStartedActivity();
        assertEquals(TopDataWeb.class.getName(), open.getComponent().getClassName());

        TopDataWeb web = Robolectric.buildActivity(TopDataWeb.class, open).setup().get();
        assertEquals(page, shadowOf((WebView) field(web, "webView")).getLastLoadedUrl());
        Map<String, String> report = lastReport();
        assertEquals("5", report.get("src"));
        assertEquals("t7", report.get("taskid"));
    }

    /** The close button of an in-app ad with fewer than four pictures takes the ad away. */
    @Test
    public void inAppViewWithOnePictureClosesOnItsCloseButton() throws Exception {
        AdvDisplayView view = inAppViewWithOnePicture(sdk.app);
        ((ImageView) field(view, "button_close")).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0, view.getChildCount());
    }
}
