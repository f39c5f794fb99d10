package com.beltetec.reader.city;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.activity.EventActivity;
import com.beltetec.reader.ui.activity.MainActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.activity.WebViewActivity;
import com.beltetec.reader.zy.bb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event page, the web page screen, and the book city's entries in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Test
    public void eventPageOpensWithItsHeader() {
        Intent intent = EventActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "7");
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().visible().get();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_books)).getRefreshableView();
        // The pull-to-refresh frame and the event's own header (head_event).
        assertEquals(2, list.getHeaderViewsCount());
    }

    @Test
    public void webPageLoadsTheUrlOpenedByTheNavigator() {
        Activity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Navigator(from).openActivityHtml("活动", "http://reader.example:19062/event.html");

        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().visible().get();
        assertEquals("http://reader.example:19062/event.html",
                shadowOf((WebView) activity.findViewById(R.id.wv_city_page)).getLastLoadedUrl());
        assertEquals("活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void bookCityScreensAreInTheManifest() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Class<?>[] screens = {MainActivity.class, BookListActivity.class, SearchActivity.class, EventActivity.class,
                WebViewActivity.class};
        for (Class<?> screen : screens) {
            pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
        }
    }
}
