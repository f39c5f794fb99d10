package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Catalog and bookmarks of a book, as two tabs, opened from the reader for a result
 * (Navigator.REQUEST_DIR_MARK). Both fragments read the book from this intent's "extra_book"; a
 * tapped bookmark finishes with result 200.
 */
public class BookDirMarkActivity extends BaseActivity {
    private static final String EXTRA_BOOK = "extra_book";
    private static final String EXTRA_POSITION = "extra_position";

    private RadioTabs tabs;

    /**
     * position is the reader's place in its chapter; it travels with the intent.
     */
    public static Intent getLaunchIntent(Context context, Book book, int position) {
        Intent intent = new Intent(context, BookDirMarkActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        return intent.putExtra(EXTRA_POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dir_mark);
        RadioGroup rgTabs = (RadioGroup) findViewById(R.id.rg_dir_mark);
        tabs = new RadioTabs(getSupportFragmentManager(), R.id.fl_dir_mark, new int[] {R.id.rb_dir, R.id.rb_mark},
                new RadioTabs.Factory() {
                    @Override
                    public Fragment newTab(int index) {
                        return index == 0 ? new BookDirFragment() : new BookMarkFragment();
                    }
                });
        rgTabs.setOnCheckedChangeListener(tabs);
        rgTabs.check(R.id.rb_dir);
    }

    /**
     * Back from the login screen that a paid chapter opened: the catalog reads the user again and
     * reloads.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        BookDirFragment dirFragment = (BookDirFragment) tabs.getTab(0);
        if (dirFragment != null && dirFragment.againDir) {
            dirFragment.intData();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }
}
