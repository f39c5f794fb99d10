package com.beltetec.reader.city;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.MainActivity;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's featured tab (SelectionFragment, funid 31).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private MainActivity openSelection() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        final View root = activity.getWindow().getDecorView();
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(root).contains("完本精选"));
        return activity;
    }

    @Test
    public void selectionPageListsTheServersModules() throws Exception {
        MainActivity activity = openSelection();

        List<String> texts = BookServerRule.shownTexts(activity.getWindow().getDecorView());
        assertEquals(texts.toString(), "新用户注册即送阅读币", texts.get(0));
        assertEquals(texts.toString(), 1, texts.indexOf("精品推荐"));
        assertEquals(texts.toString(), Arrays.asList("青云山下", "长安夜雨", "星海归途", "热门连载"), texts.subList(2, 6));
        assertTrue(texts.toString(), texts.contains("小城故事"));
        assertEquals(2, ((ViewPager) ((ViewGroup) activity.findViewById(R.id.cv_picture_play)).getChildAt(0))
                .getAdapter().getCount());
    }

    @Test
    public void moduleTitleOpensTheModulesBookList() throws Exception {
        MainActivity activity = openSelection();

        ((View) activity.findViewById(R.id.ll_m1).findViewById(R.id.ll_title)).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class, intent).setup().visible().get();
        final View root = list.getWindow().getDecorView();
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(root).contains("青云山下"));
        List<String> texts = BookServerRule.shownTexts(root);
        assertTrue(texts.toString(), texts.contains("精品推荐"));
        // Module 1 is of type 1 (玄幻); 长安夜雨 is of type 2.
        assertFalse(texts.toString(), texts.contains("长安夜雨"));
    }

    @Test
    public void posterNoticeAndTypeShortcutsOpenTheirTargets() throws Exception {
        MainActivity activity = openSelection();

        ViewPager posters = (ViewPager) ((ViewGroup) activity.findViewById(R.id.cv_picture_play)).getChildAt(0);
        posters.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("bookid"));

        // A guest tapping the notice is asked to log in first.
        activity.findViewById(R.id.rl_notify).performClick();
        // Lets ButterKnife's click debouncing, which is static, enable clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ViewGroup shortcuts = (ViewGroup) activity.findViewById(R.id.ll_container);
        assertEquals(3, shortcuts.getChildCount());
        shortcuts.getChildAt(2).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("完结", list.getStringExtra("title"));
        assertEquals(2, list.getIntExtra("list_type", 0));
        assertEquals("3", list.getStringExtra("type_id"));
    }

    @Test
    public void staleSessionIsForcedOfflineToLogin() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "session_id", "stale-session");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        BookServerRule.waitFor(() -> activity.findViewById(R.id.fl_connect_error).isShown());
        assertTrue(ShadowToast.showedToast("帐号在其它设备上登录，您被迫下线！"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BookServerRule.shownTexts(activity.getWindow().getDecorView()).contains("精品推荐"));
    }
}
