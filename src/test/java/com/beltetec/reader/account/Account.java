package com.beltetec.reader.account;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.util.SPUtils;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the account tests: a logged-in user, the app's state, raw server calls. */
final class Account {

    private Account() {
    }

    /**
     * Static state outlives a test under Robolectric: drop the app's database helper, so that each
     * test has the fresh database of its own application, and re-enable ButterKnife's clicks, which
     * stay off when a test ends before the re-enable posted by its last click ran.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static User storedUser() {
        return new UserDao(app()).select();
    }

    static String session() {
        return (String) SPUtils.get(app(), "session_id", "");
    }

    /** Whether the app has sent a broadcast with this action. */
    static boolean sent(String action) {
        return shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    /** Logs in through the app's own request, which stores the user and the session. */
    static User login(String name, String password) throws Exception {
        BookServerRule.login(name, password);
        return storedUser();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Idles the main looper first: ButterKnife takes a click only after its last one's re-enable ran. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads text. */
    static void waitToast(String text) throws Exception {
        BookServerRule.waitFor(() -> text.equals(toast()));
    }

    /** A form POST straight to the book server (set-up only), as the given session. */
    static String post(String session, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("uuid=test");
        if (session != null) {
            form.append("&session_id=").append(session);
        }
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:"
                + System.getProperty("http.proxyPort") + "/").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
