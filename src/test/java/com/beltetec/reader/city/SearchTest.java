package com.beltetec.reader.city;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.zy.bb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SearchActivity: hot keys (funid 29), results in BooksFragment (list type 5, funid 30).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    private SearchActivity openSearch() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        final View keys = activity.findViewById(R.id.gv_m4_books);
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(keys).size() == 4);
        return activity;
    }

    @Test
    public void searchShowsTheServersHotKeys() throws Exception {
        SearchActivity activity = openSearch();

        assertEquals(Arrays.asList("青云", "长安", "星海", "小城"),
                BookServerRule.shownTexts(activity.findViewById(R.id.gv_m4_books)));
    }

    @Test
    public void searchingAKeyListsItsBook() throws Exception {
        SearchActivity activity = openSearch();

        ((EditText) activity.findViewById(R.id.et_search)).setText("长安");
        activity.findViewById(R.id.tv_search).performClick();
        final View results = activity.findViewById(R.id.fragment_container);
        BookServerRule.waitFor(() -> BookServerRule.shownTexts(results).contains("长安夜雨"));
        List<String> texts = BookServerRule.shownTexts(results);
        assertEquals(texts.toString(), Arrays.asList("长安夜雨", "苏晚晴"), texts.subList(texts.indexOf("长安夜雨"), texts.indexOf("长安夜雨") + 2));
        assertFalse(texts.toString(), texts.contains("青云山下"));
        assertFalse(activity.findViewById(R.id.ll_m4).isShown());

        // Back leaves the results for the hot keys first, then the screen.
        activity.onBackPressed();
        assertTrue(activity.findViewById(R.id.ll_m4).isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyKeyIsRefusedAndTheHotKeysStay() throws Exception {
        SearchActivity activity = openSearch();

        activity.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("搜索内容不能为空！"));
        assertTrue(activity.findViewById(R.id.ll_m4).isShown());
        assertFalse(activity.findViewById(R.id.fragment_container).isShown());
    }
}
