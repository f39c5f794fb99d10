package com.beltetec.reader.engine;

import android.app.Activity;
import android.widget.ListView;
import android.widget.SeekBar;

import com.beltetec.reader.BookServerRule;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.zy.bb.R;
import com.selvobex.reader.core.pojo.BookMark;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.beltetec.reader.engine.Reader.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reader's menu panels (bookmarks, font size) and its last-read record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h160dp")
public class ReaderPanelsTest {

    private static final String PAGE_TWO = "就在她准备关掉的时候";

    @Rule
    public BookServerRule bookServer = new BookServerRule();

    @Before
    public void setUp() throws Exception {
        freshState();
    }

    @After
    public void tearDown() {
        closeEngine();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bookmarkAddedIsListedAndOpensItsPlace() throws Exception {
        ReadBookActivity2 reader = open(book("1003", "1"), 1).get();
        next();
        menu();
        click(reader, R.id.iv_marker);
        popup().findViewById(R.id.tv_add).performClick();
        ListView marks = (ListView) popup().findViewById(R.id.lv_marks);
        assertEquals(1, marks.getAdapter().getCount());
        String mark = ((BookMark) marks.getAdapter().getItem(0)).getDescription();
        assertTrue(mark, mark.startsWith("第一章 旧电台  　　" + PAGE_TWO));

        back();
        assertFalse(page().contains(PAGE_TWO));
        marks.performItemClick(null, 0, 0);
        assertTrue(page().contains(PAGE_TWO));
    }

    @Test
    public void sameBookmarkIsNotAddedTwice() throws Exception {
        ReadBookActivity2 reader = open(book("1003", "1"), 1).get();
        menu();
        click(reader, R.id.iv_marker);
        popup().findViewById(R.id.tv_add).performClick();
        popup().findViewById(R.id.tv_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("书签已经存在！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) popup().findViewById(R.id.lv_marks)).getAdapter().getCount());
    }

    @Test
    public void fontSizeChangeLaysThePagesOutAgain() throws Exception {
        ReadBookActivity2 reader = open(book("1003", "1"), 1).get();
        assertTrue(page().contains("她接上电源"));
        menu();
        click(reader, R.id.rl_setting);
        SeekBar fontSize = (SeekBar) popup().findViewById(R.id.seek_bar_font_size);
        fontSize.setProgress(fontSize.getMax());

        String bigger = page();
        assertTrue(bigger, bigger.contains("林小满在阁楼上") && !bigger.contains("她接上电源"));
        next();
        assertTrue(page().contains("她接上电源"));
    }

    @Test
    public void lastReadPlaceIsSavedAndReopened() throws Exception {
        ActivityController<ReadBookActivity2> reader = open(book("1003", "1"), 1);
        next();
        leave(reader);

        open(book("1003", "1"), -1);
        String resumed = page();
        assertTrue(resumed, resumed.startsWith("第一章 旧电台|" + PAGE_TWO));
    }
}
