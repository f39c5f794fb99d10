package com.beltetec.reader.detail;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.reader.BookServerRule;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReCommentsActivityTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private ReCommentsActivity open(String commentId) throws Exception {
        ReCommentsActivity activity = Robolectric.buildActivity(ReCommentsActivity.class,
                ReCommentsActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), commentId)).setup().visible().get();
        BookServerRule.waitFor(() -> text(activity, R.id.tv_user_name).length() > 0);
        return activity;
    }

    private static String text(ReCommentsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> replies(ReCommentsActivity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_re_comments)).getRefreshableView();
        List<String> shown = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            shown.add(((com.beltetec.reader.domain.comment.Comment) list.getItemAtPosition(i)).getContent());
        }
        return shown;
    }

    private static String serverCount(String commentId, String key) throws Exception {
        return StandIn.post("36", "comment_id", commentId).getAsJsonObject("book").get(key).getAsString();
    }

    @Test
    public void showsTheCommentAndItsReplies() throws Exception {
        String id = StandIn.comment("1001", "主角什么时候下山");
        StandIn.post("34", "re_id", id, "content", "第二章就下山了");
        StandIn.post("34", "re_id", id, "content", "别剧透");

        ReCommentsActivity activity = open(id);

        assertEquals("游客", text(activity, R.id.tv_user_name));
        assertEquals("\u3000\u3000主角什么时候下山", text(activity, R.id.tv_content));
        assertEquals("2", text(activity, R.id.tv_count_comment));
        assertEquals("0", text(activity, R.id.tv_count_praise));
        assertEquals(java.util.Arrays.asList("别剧透", "第二章就下山了"), replies(activity));
    }

    @Test
    public void praiseCountsOneAndUnpraiseTakesItBack() throws Exception {
        String id = StandIn.comment("1001", "好书");
        ReCommentsActivity activity = open(id);
        View praise = activity.findViewById(R.id.ll_praise);

        praise.performClick();
        assertEquals("1", text(activity, R.id.tv_count_praise));
        BookServerRule.waitFor(() -> "1".equals(serverCount(id, "praise_count")));
        BookServerRule.waitFor(() -> shadowOf(activity).getResultCode() == 100);
        assertTrue(BookServerRule.broadcasts().contains("评论列表更新") && BookServerRule.broadcasts().contains("更新评论列表"));

        praise.performClick();
        assertEquals("0", text(activity, R.id.tv_count_praise));
        BookServerRule.waitFor(() -> "0".equals(serverCount(id, "praise_count")));
    }

    @Test
    public void aReplySentFromTheKeyboardJoinsTheList() throws Exception {
        String id = StandIn.comment("1001", "好书");
        ReCommentsActivity activity = open(id);
        activity.findViewById(R.id.ll_comment).performClick();
        EditText input = activity.findViewById(R.id.et_content);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input).getVisibility());

        for (String reply : new String[] {"同意", "加一"}) {
            input.setText(reply);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            BookServerRule.waitFor(() -> input.getText().length() == 0);
        }

        assertEquals("回复评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(activity, R.id.tv_count_comment));
        BookServerRule.waitFor(() -> replies(activity).equals(java.util.Arrays.asList("加一", "同意")));
        assertEquals("2", serverCount(id, "re_count"));
    }

    @Test
    public void aBlankReplyIsRefusedAndSaysSo() throws Exception {
        String id = StandIn.comment("1001", "好书");
        ReCommentsActivity activity = open(id);
        EditText input = activity.findViewById(R.id.et_content);

        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        BookServerRule.waitFor(() -> "评论回复失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(activity, R.id.tv_count_comment));
        assertEquals("0", serverCount(id, "re_count"));
    }

    @Test
    public void aTappedReplyOpensAScreenOfItsOwnWhereAReplyToItIsListed() throws Exception {
        String id = StandIn.comment("1001", "主角什么时候下山");
        StandIn.post("34", "re_id", id, "content", "第二章就下山了");
        ReCommentsActivity activity = open(id);
        BookServerRule.waitFor(() -> replies(activity).size() == 1);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_re_comments)).getRefreshableView();

        list.getChildAt(list.getHeaderViewsCount()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ReCommentsActivity reply = Robolectric.buildActivity(ReCommentsActivity.class, next).setup().visible().get();
        BookServerRule.waitFor(() -> text(reply, R.id.tv_content).endsWith("第二章就下山了"));
        EditText input = reply.findViewById(R.id.et_content);
        input.setText("早着呢");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        BookServerRule.waitFor(() -> replies(reply).equals(java.util.Arrays.asList("早着呢")));
        assertEquals("1", text(reply, R.id.tv_count_comment));
    }

    @Test
    public void aNextPageThatFailsToLoadIsLoadedByTheNextPullUp() throws Throwable {
        String id = StandIn.comment("1001", "好书");
        for (int i = 1; i <= 11; i++) {
            StandIn.post("34", "re_id", id, "content", "回复" + i);
        }
        ReCommentsActivity activity = open(id);
        BookServerRule.waitFor(() -> replies(activity).size() == 10);
        PullToRefreshListView list = activity.findViewById(R.id.lv_re_comments);

        // the first pull-up meets a closed port: the connection is refused
        BookServerRule.failNextRequest(() -> BookServerRule.pullUp(list));

        BookServerRule.pullUp(list);
        BookServerRule.waitFor(() -> replies(activity).size() == 11);
        assertEquals("回复1", replies(activity).get(10));
    }

}
