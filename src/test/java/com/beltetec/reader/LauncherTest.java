package com.beltetec.reader;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.beltetec.reader.domain.user.dao.PaymentDao;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.fragment.RecommendFragment;
import com.beltetec.reader.zy.bb.R;
import com.beltetec.service.CoreService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Test
    public void launcherOpensWithFourTabsOnRecommend() throws Exception {
        MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().get();

        int[] tabs = {R.id.rb_tab_shelf, R.id.rb_tab_recommend, R.id.rb_tab_rank, R.id.rb_tab_class};
        String[] names = {"书架", "推荐", "排行", "分类"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(names[i], ((RadioButton) activity.findViewById(tabs[i])).getText().toString());
        }
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_tab_recommend)).isChecked());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RecommendFragment);
    }

    @Test
    public void recommendTabListsTheServersBooks() throws Exception {
        MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().visible().get();
        final View root = activity.getWindow().getDecorView();

        BookServerRule.waitFor(() -> BookServerRule.shownTexts(root).contains("本周强推"));
        List<String> texts = BookServerRule.shownTexts(root);
        assertTrue(texts.toString(), texts.contains("青云山下"));
    }

    @Test
    public void aRecommendRowWithFourBooksShowsItsFourthCover() throws Exception {
        MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().visible().get();
        final View root = activity.getWindow().getDecorView();

        BookServerRule.waitFor(() -> BookServerRule.shownTexts(root).contains("本周强推"));
        assertTrue(root.findViewById(R.id.ll_recommend_book4).isShown());
    }

    @Test
    public void launcherStartsThePushServiceAndTellsItWhenItEnds() throws Exception {
        ActivityController<MainNewUIActivity> launcher = Robolectric.buildActivity(MainNewUIActivity.class).setup();
        Intent service = shadowOf(launcher.get()).getNextStartedService();
        assertEquals(CoreService.class.getName(), service.getComponent().getClassName());

        launcher.pause().stop().destroy();
        List<String> actions = BookServerRule.broadcasts();
        assertTrue(actions.toString(), actions.contains("action.beltetec.pushnoti.user_quit_action" + launcher.get().getPackageName()));
    }

    @Test
    public void launcherReportsTheLaunchAndStoresThePaymentList() throws Exception {
        MainNewUIActivity activity = Robolectric.buildActivity(MainNewUIActivity.class).setup().get();
        final PaymentDao payments = new PaymentDao(activity);

        BookServerRule.waitFor(() -> payments.selectAll().size() == 3);
        assertEquals(1, bookServer.server.answered(9));
        assertEquals(15 * 100, payments.selectByType(2).get(0).getCny());
    }
}
