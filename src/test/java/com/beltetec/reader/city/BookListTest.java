package com.beltetec.reader.city;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.zy.bb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BookListActivity hosting BooksFragment: the server pages lists by 10; pulling up loads the next.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // The ranking's "more" list: every book of the server, 11 of them.
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, BookListActivity.getLaunchIntent(
                RuntimeEnvironment.getApplication(), new BookType("top", "风云榜", 1))).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.lv_city_books);
        final ListView books = list.getRefreshableView();
        BookServerRule.waitFor(() -> books.getAdapter() != null && count(books) == 10);

        pullUp(list);
        BookServerRule.waitFor(() -> count(books) == 11);
        assertEquals("风起边关", ((Book) books.getItemAtPosition(books.getHeaderViewsCount() + 10)).getBook_name());

        // The last page is loaded: a further pull only says so.
        pullUp(list);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_more_data)));
        assertEquals(11, count(books));
    }

    private static int count(ListView books) {
        return books.getAdapter().getCount() - books.getHeaderViewsCount() - books.getFooterViewsCount();
    }

    /** Drags the list upwards as a finger does, until it scrolled to its end and refreshes. */
    private static void pullUp(PullToRefreshListView list) {
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        for (int drag = 0; drag < 3 && !list.isRefreshing(); drag++) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 20; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 50, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y - 1000, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
