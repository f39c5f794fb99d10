package com.beltetec.reader.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.service.CoreService;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import pushserver.PushServer;

/**
 * Set-up shared by the push / ad / download tests: starts the push-server stand-in on loopback,
 * points the SDK's server address (manifest BELTETEC_SERVERURL) at it through the JVM proxy
 * setting, gives Robolectric's storage free space, and clears the SDK's singletons, which would
 * otherwise keep the previous test's context.
 */
public class PushSdk extends ExternalResource {
    public PushServer server;
    public Application app;
    private ServiceController<CoreService> service;

    private static final String[][] SINGLETONS = {
            { "com.beltetec.service.TopDataManager", "instance" },
            { "com.ixsara.service.RunServerManager", "instance" },
            { "com.beltetec.data.PreferenceHelper", "instance" },
            { "com.beltetec.data.DataConfig", "helper" },
            { "com.beltetec.task.AlarmTaskManager", "instance" },
            { "com.beltetec.data.DataManager", "mSingleInstance" },
            { "com.beltetec.framework.request.BusinessManager", "instance" },
            { "com.ixsara.util.cache.CacheStore", "instance" },
            { "com.ixsara.util.http.BaseLoader", "instance" },
            { "com.ixsara.util.http.ImageLoader", "instance" },
            { "com.beltetec.framework.request.UrlLoader", "instance" },
            { "com.beltetec.data.DownloadUrlLoader", "instance" },
            { "com.beltetec.framework.net.push.AppConfig", "channelId" },
            { "com.beltetec.framework.net.push.AppConfig", "sdkChanId" },
    };

    @Override
    protected void before() throws Throwable {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field tries = Class.forName("com.beltetec.data.DataManager").getDeclaredField("tryCount");
        tries.setAccessible(true);
        tries.setInt(null, 0);
        CoreService.serverUrl = "";
        server = new PushServer().start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1000000, 500000, 500000);
    }

    @Override
    protected void after() {
        if (service != null)
            service.destroy();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Creates CoreService, lets bindService reach it, and waits until its first poll reached the stand-in. */
    public CoreService startService() throws Exception {
        int polls = server.pushInfoRequests();
        service = Robolectric.buildService(CoreService.class).create();
        waitFor(() -> server.pushInfoRequests() > polls);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                service.get().onBind(null));
        return service.get();
    }

    /** Destroys the service started by startService. */
    public void stopService() {
        service.destroy();
        service = null;
    }

    /** Idles the main looper until the condition holds (the SDK works on its own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for the SDK");
            Thread.sleep(20);
        }
    }

    /** A task record as the push server sends it: the fields joined by "<>", URL-encoded. */
    public static String record(String... fields) throws Exception {
        return URLEncoder.encode(String.join("<>", fields), "UTF-8");
    }

    /** Texts of the visible text views under root (which need not be attached), in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE)
            return texts;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0)
            texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return texts;
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
