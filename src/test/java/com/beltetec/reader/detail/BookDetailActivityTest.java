package com.beltetec.reader.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.zy.bb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    /** Opens the detail page of book 1001 and waits for its page to arrive. */
    private BookDetailActivity open() throws Exception {
        final BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class,
                BookDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "1001"))
                .setup().visible().get();
        // the screen loads its page on create and again on resume: let both answers land
        BookServerRule.waitFor(() -> bookServer.server.answered(33) == 2);
        long settled = System.currentTimeMillis() + 300;
        BookServerRule.waitFor(() -> System.currentTimeMillis() > settled
                && ((ListView) activity.findViewById(R.id.lv_book_dir)).getCount() > 0);
        return activity;
    }

    /** A tap, then the looper runs: the screen's click binding ignores further taps until it has. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersBook() throws Exception {
        StandIn.comment("1001", "开头就很好看");
        BookDetailActivity activity = open();

        assertEquals("青云山下", text(activity, R.id.tv_book_name));
        assertEquals("作者：林清远", text(activity, R.id.tv_book_author));
        assertEquals("共4章", text(activity, R.id.tv_chapter_count));
        assertEquals("完结", text(activity, R.id.tv_is_end));
        assertEquals("评论（1）", text(activity, R.id.tv_comment_count));
        assertEquals(4, ((ListView) activity.findViewById(R.id.lv_book_dir)).getChildCount());
        assertTrue(BookServerRule.shownTexts(activity.findViewById(R.id.lv_book_comment)).contains("开头就很好看"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_more_comment).getVisibility());
        List<String> recommended = BookServerRule.shownTexts(activity.findViewById(R.id.gv_m1_books));
        assertTrue(recommended.toString(), recommended.containsAll(java.util.Arrays.asList("长安夜雨", "星海归途", "小城故事")));
        assertFalse(recommended.contains("青云山下"));
    }

    @Test
    public void tappingAChapterOpensTheReaderAtIt() throws Exception {
        BookDetailActivity activity = open();
        ListView chapters = activity.findViewById(R.id.lv_book_dir);

        chapters.performItemClick(chapters.getChildAt(0), 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadBookActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", ((Book) started.getSerializableExtra("book")).getBook_id());
        assertEquals(1, started.getIntExtra("chapter", 0));
    }

    @Test
    public void catalogOpensForResult1001() throws Exception {
        BookDetailActivity activity = open();

        click(activity.findViewById(R.id.rl_book_dir));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookDirActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
        assertEquals("1001", ((Book) started.intent.getSerializableExtra("extra_book")).getBook_id());
    }

    @Test
    public void writeCommentOpensCommentsForResult1002() throws Exception {
        BookDetailActivity activity = open();

        click(activity.findViewById(R.id.tv_comment));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1002, started.requestCode);
        assertEquals("1001", started.intent.getStringExtra("bookid"));
        assertTrue(started.intent.getBooleanExtra("is_open_keyboard", false));
    }

    @Test
    public void addToShelfStoresTheBookAndTellsTheShelf() throws Exception {
        final BookDetailActivity activity = open();
        final Button add = activity.findViewById(R.id.ib_add_bookrack);

        click(add);

        BookServerRule.waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals("加入书架成功！", ShadowToast.getTextOfLatestToast());
        assertShelved(activity, "1001");
        assertTrue(BookServerRule.broadcasts().contains("添加书籍"));
    }

    @Test
    public void afterReadingAsksToShelveAndYesAddsIt() throws Exception {
        final BookDetailActivity activity = open();
        click(activity.findViewById(R.id.btn_read));
        ShadowActivity.IntentForResult reader = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, reader.requestCode);

        shadowOf(activity).receiveResult(reader.intent, Activity.RESULT_CANCELED, null);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("是否加入书架？", ((TextView) prompt.findViewById(R.id.tv_city_dialog_message)).getText().toString());
        prompt.findViewById(R.id.btn_city_dialog_positive).performClick();
        assertFalse(prompt.isShowing());
        BookServerRule.waitFor(() -> activity.findViewById(R.id.ib_add_bookrack).getVisibility() == View.GONE);
        assertShelved(activity, "1001");
    }

    @Test
    public void aBookAlreadyOnTheShelfOffersNoAddAndNoPrompt() throws Exception {
        StandIn.post("18", "bookid", "1001", "uuid", AppUtils.getUID(RuntimeEnvironment.getApplication()));
        BookDetailActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ib_add_bookrack).getVisibility());

        click(activity.findViewById(R.id.btn_read));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutCommentsOneEmptyRowOpensTheComments() throws Exception {
        BookDetailActivity activity = open();
        ListView comments = activity.findViewById(R.id.lv_book_comment);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_more_comment).getVisibility());
        assertEquals(1, comments.getHeaderViewsCount());

        comments.getChildAt(0).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1002, started.requestCode);
        assertFalse(started.intent.getBooleanExtra("is_open_keyboard", true));
    }

    @Test
    public void aBookTheServerDoesNotHaveShowsTheErrorPanel() throws Exception {
        final BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class,
                BookDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "9999")).setup().visible().get();

        BookServerRule.waitFor(() -> activity.findViewById(R.id.fl_connect_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_loading).getVisibility());
    }

    @Test
    public void aServerThatNeverAnswersEndsInTheErrorPanel() throws Exception {
        // a server that takes the connection and stays silent: the page's request times out (5 s)
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            final BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class,
                    BookDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "1001")).setup().visible().get();

            BookServerRule.waitFor(() -> activity.findViewById(R.id.fl_connect_error).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.fl_loading).getVisibility());
        }
    }

    private static void assertShelved(Activity activity, String bookId) {
        List<String> ids = new ArrayList<>();
        for (BookRack rack : new BookRackDao(activity).selectAll()) {
            ids.add(rack.getBook_id());
        }
        assertEquals(java.util.Collections.singletonList(bookId), ids);
    }

}
