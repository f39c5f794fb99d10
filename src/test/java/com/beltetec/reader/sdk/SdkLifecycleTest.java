package com.beltetec.reader.sdk;

import static com.beltetec.reader.sdk.PushSdk.record;
import static com.beltetec.reader.sdk.PushSdk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.beltetec.activity.PupWindowActivity;
import com.beltetec.service.CoreService;
import com.beltetec.service.TopDataManager;
import com.beltetec.task.AlarmTaskManager;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host app's calls into the SDK (TopDataManager) and the boot receiver that restarts it. */
@RunWith(RobolectricTestRunner.class)
public class SdkLifecycleTest {
    @Rule
    public PushSdk sdk = new PushSdk();

    @Test
    public void initSavesTheCredentialsAndStartsTheService() {
        TopDataManager.getInstance(sdk.app).init();

        SharedPreferences prefs = sdk.app.getSharedPreferences("APP", Context.MODE_PRIVATE);
        assertEquals("app00001", prefs.getString("APPID", null));
        assertEquals("secret0000000001", prefs.getString("APPSEC", null));
        assertEquals(CoreService.class.getName(), shadowOf(sdk.app).getNextStartedService().getComponent().getClassName());
    }

    /** appQuit lets the running service's tick show the range-time ads; appStart stops that again. */
    @Test
    public void appQuitAndAppStartSwitchTheServiceTick() throws Exception {
        sdk.server.addTask(4, record("t4", "0", "0", sdk.server.fileUrl("ad.png"), "url=" + sdk.server.fileUrl("page.html"),
                "null", "2000-01-01 00:00:00", "2099-01-01 00:00:00", "0", "0", "0", "0"));
        CoreService service = sdk.startService();
        waitFor(() -> AlarmTaskManager.hasInitState());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(sdk.app, CoreService.class);
        shadowOf((ActivityManager) sdk.app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Method tick = CoreService.class.getDeclaredMethod("onTimerTick");
        tick.setAccessible(true);

        TopDataManager.getInstance(sdk.app).appQuit();
        shadowOf(Looper.getMainLooper()).idle();
        tick.invoke(service);
        assertEquals(PupWindowActivity.class.getName(), shadowOf(sdk.app).getNextStartedActivity().getComponent().getClassName());

        TopDataManager.getInstance(sdk.app).appStart();
        shadowOf(Looper.getMainLooper()).idle();
        tick.invoke(service);
        assertNull(shadowOf(sdk.app).getNextStartedActivity());
    }

    @Test
    public void reInitMakesTheServiceFetchThePushInfoAgain() throws Exception {
        sdk.startService();

        TopDataManager.getInstance(sdk.app).reInit();
        waitFor(() -> sdk.server.pushInfoRequests() == 2);
    }

    /** A service whose process died (no onDestroy) is started again at boot. */
    @Test
    public void bootStartsTheServiceAgainAfterItsProcessDied() throws Exception {
        sdk.startService();
        waitFor(() -> AlarmTaskManager.hasInitState());

        sdk.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CoreService.class.getName(), shadowOf(sdk.app).getNextStartedService().getComponent().getClassName());
    }

    /** The server's needrun=0 stops the service, and boot then leaves it off. */
    @Test
    public void bootLeavesTheServiceOffWhenTheServerSaidItNeedNotRun() throws Exception {
        sdk.server.setNeedRun(false);
        CoreService service = sdk.startService();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        sdk.stopService();

        sdk.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(sdk.app).getNextStartedService());
    }
}
