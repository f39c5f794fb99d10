package com.beltetec.reader.detail;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.ReCommentsActivity;
import com.beltetec.reader.zy.bb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookCommentActivityTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    /** Opens the comments of book 1001 the way the detail page's "write comment" does. */
    private BookCommentActivity open(boolean openKeyboard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BookCommentActivity activity = Robolectric.buildActivity(BookCommentActivity.class,
                BookCommentActivity.getLaunchIntent(app, "1001", openKeyboard)).setup().visible().get();
        BookServerRule.waitFor(() -> activity.findViewById(R.id.fl_loading).getVisibility() != android.view.View.VISIBLE);
        return activity;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ListView list(BookCommentActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_comments)).getRefreshableView();
    }

    @Test
    public void aPostedCommentAppearsInTheList() throws Exception {
        BookCommentActivity activity = open(true);
        PopupWindow input = popup();
        assertTrue(input.isShowing());

        ((EditText) input.getContentView().findViewById(R.id.et_comment)).setText("这一章写得真好");
        input.getContentView().findViewById(R.id.btn_send).performClick();

        BookServerRule.waitFor(() -> BookServerRule.shownTexts(list(activity)).contains("这一章写得真好"));
        assertEquals("评论发送成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isShowing());
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    /** The shown row of the comment with that text, or null. */
    private static View row(BookCommentActivity activity, String content) {
        ListView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_city_content);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aTappedCommentOpensItsRepliesAndAReplyThereGrowsTheRowsCount() throws Exception {
        String id = StandIn.comment("1001", "先写的评论");
        StandIn.comment("1001", "后写的评论");
        BookCommentActivity activity = open(false);
        assertEquals(row(activity, "先写的评论"), list(activity).getChildAt(list(activity).getHeaderViewsCount() + 1));

        row(activity, "先写的评论").performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReCommentsActivity.class.getName(), replies.getComponent().getClassName());
        ReCommentsActivity comment = Robolectric.buildActivity(ReCommentsActivity.class, replies).setup().visible().get();
        BookServerRule.waitFor(() -> ((TextView) comment.findViewById(R.id.tv_content)).getText().toString().endsWith("先写的评论"));
        EditText input = comment.findViewById(R.id.et_content);
        input.setText("同意");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(comment.getWindow().getDecorView()).contains("同意"));

        BookServerRule.waitFor(() -> "1".equals(((TextView) row(activity, "先写的评论").findViewById(R.id.tv_city_reply_count)).getText().toString()));
        assertEquals(id, replies.getStringExtra("comment_id"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        BookCommentActivity activity = open(false);
        BookDetailActivityTest.click(activity.findViewById(R.id.ll_write_comment));
        PopupWindow input = popup();

        input.getContentView().findViewById(R.id.btn_send).performClick();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(input.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandIn.post("38", "bookid", "1001").getAsJsonArray("comments").size());
    }

    @Test
    public void typingStopsAt300Characters() throws Exception {
        BookCommentActivity activity = open(true);
        EditText text = popup().getContentView().findViewById(R.id.et_comment);
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            full.append('字');
        }
        text.setText(full);
        text.setSelection(300);

        text.getText().insert(text.getSelectionStart(), "多");

        assertEquals(full.toString(), text.getText().toString());
        assertEquals("300/300", ((TextView) popup().getContentView().findViewById(R.id.tv_input_count)).getText().toString());
    }
    @Test
    public void aBlankCommentTheServerRefusesIsNotReportedAsSent() throws Exception {
        BookCommentActivity activity = open(true);
        final int[] finished = {0};
        ReaderApplication.getRequestQueue().addRequestFinishedListener(request -> finished[0]++);

        ((EditText) popup().getContentView().findViewById(R.id.et_comment)).setText("   ");
        popup().getContentView().findViewById(R.id.btn_send).performClick();
        BookServerRule.waitFor(() -> finished[0] > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void pullingUpAddsTheNextPageThenSaysThereIsNoMore() throws Exception {
        for (int i = 1; i <= 11; i++) {
            StandIn.post("37", "bookid", "1001", "content", "评论" + i);
        }
        BookCommentActivity activity = open(false);
        assertEquals(10, list(activity).getAdapter().getCount() - headersAndFooters(activity));

        pullUp(activity);
        BookServerRule.waitFor(() -> list(activity).getAdapter().getCount() - headersAndFooters(activity) == 11);
        pullUp(activity);

        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list(activity).getAdapter().getCount() - headersAndFooters(activity));
    }

    private static int headersAndFooters(BookCommentActivity activity) {
        return list(activity).getHeaderViewsCount() + list(activity).getFooterViewsCount();
    }

    private static void pullUp(BookCommentActivity activity) throws Exception {
        BookServerRule.pullUp(activity.findViewById(R.id.lv_comments));
    }
}
