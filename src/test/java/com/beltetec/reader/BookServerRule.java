package com.beltetec.reader;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import bookserver.BookServer;

import butterknife.internal.DebouncingOnClickListener;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.SubmitLogin;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.support.LoginRequestHelper;
import com.beltetec.reader.support.db.DatabaseHelper;
import com.beltetec.service.TopDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.function.ThrowingRunnable;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the book-server stand-in on a free loopback port before a test, points the app's hosts at
 * it through the JVM's proxy setting, and stops it after.
 */
public class BookServerRule extends ExternalResource {

    public BookServer server;

    @Override
    protected void before() throws Throwable {
        freshStatics();
        server = new BookServer(BookServer.defaultDataDir());
        server.start();
        server.useAsProxy();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Robolectric keeps static fields from one test to the next: drop the app's database helper (it
     * would hold the previous test's database) and re-enable ButterKnife's click debouncing (a test
     * that ends right after a click leaves it off, and later clicks are ignored), and forget the
     * push package's TopDataManager, which keeps the launcher of the test that first made it.
     */
    private static void freshStatics() throws Exception {
        setStatic(DatabaseHelper.class, "instance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(TopDataManager.class, "instance", null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Logs in through the app's own request (funid 2), which stores the user and the session as
     * the login screen does, and returns the user the server answered.
     */
    public static User login(String name, String password) throws Exception {
        LoginUser login = new LoginUser();
        login.setUser_name(name);
        login.setPass_word(password);
        final User[] answer = new User[1];
        LoginRequestHelper.login(new SubmitLogin.Callback() {
            @Override
            public void onLoginSubmit(User user) {
                answer[0] = user;
            }

            @Override
            public void onConnectionError() {
            }
        }, login, RuntimeEnvironment.getApplication());
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** The actions of the broadcasts the app has sent, in order. */
    public static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** What a list's pull-up gesture calls: its refresh listener's onPullUpToRefresh. */
    public static void pullUp(PullToRefreshListView list) throws Exception {
        refreshListener(list).onPullUpToRefresh(list);
    }

    /** What a list's pull-down gesture calls: its refresh listener's onPullDownToRefresh. */
    public static void pullDown(PullToRefreshListView list) throws Exception {
        refreshListener(list).onPullDownToRefresh(list);
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshListView list) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
    }

    /** Runs request with the proxy pointed at a closed port, so the app's next request is refused, and waits until it has finished. */
    public static void failNextRequest(ThrowingRunnable request) throws Throwable {
        final int[] finished = {0};
        ReaderApplication.getRequestQueue().addRequestFinishedListener(r -> finished[0]++);
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        request.run();
        waitFor(() -> finished[0] > 0);
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty("http.proxyPort", port);
    }

    /** The texts of the views that are shown under the root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
