package com.beltetec.reader.city;

import android.view.View;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The launcher's ranking tab (funid 60) and its recommend tab under an invalid session.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTabsTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Test
    public void rankingTabListsTheServersTopList() throws Exception {
        MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().visible().get();
        final View root = activity.getWindow().getDecorView();

        activity.findViewById(R.id.rb_tab_rank).performClick();
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(root).contains("作者：林清远"));
        List<String> texts = BookServerRule.shownTexts(root);
        int first = texts.indexOf("风云榜");
        assertEquals(texts.toString(), Arrays.asList("风云榜", "更多", "青云山下", "作者：林清远", "长安夜雨", "作者：苏晚晴",
                "星海归途", "作者：周远航", "小城故事"), texts.subList(first, first + 9));
    }

    @Test
    public void invalidSessionShowsTheRecommendTabsErrorPanel() throws Exception {
        // The server answers a session it does not know with status 2.
        SPUtils.put(RuntimeEnvironment.getApplication(), "session_id", "stale-session");
        final MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().visible().get();

        BookServerRule.waitFor(() -> activity.findViewById(R.id.fl_connect_error).isShown());
        List<String> texts = BookServerRule.shownTexts(activity.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("本周强推"));
    }
}
