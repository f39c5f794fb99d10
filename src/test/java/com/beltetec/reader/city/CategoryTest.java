package com.beltetec.reader.city;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.activity.MainActivity;
import com.beltetec.reader.zy.bb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's category tab (ClassFragment, ClassPresenter, funid 28).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Test
    public void categoryListsTheTypesAndATypeOpensItsBookList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.rb_city_class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final GridView grid = (GridView) activity.findViewById(R.id.gv_city_types);

        BookServerRule.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("玄幻", "都市", "科幻"), BookServerRule.shownTexts(grid));

        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("都市", intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("list_type", 0));
        assertEquals("2", intent.getStringExtra("type_id"));
    }
}
