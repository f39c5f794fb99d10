package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * A book's catalog: hosts BookDirFragment, which reads the book from this intent's "extra_book".
 */
public class BookDirActivity extends BaseActivity {
    private static final String EXTRA_BOOK = "extra_book";

    private BookDirFragment dirFragment;

    public static Intent getLaunchIntent(Context context, Book book) {
        Intent intent = new Intent(context, BookDirActivity.class);
        return intent.putExtra(EXTRA_BOOK, book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            dirFragment = new BookDirFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, dirFragment).commit();
        } else {
            dirFragment = (BookDirFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * Back from the login screen that a paid chapter opened: the fragment reads the user again and
     * reloads the catalog.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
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
