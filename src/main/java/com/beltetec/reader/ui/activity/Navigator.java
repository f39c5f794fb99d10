package com.beltetec.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;

import javax.inject.Inject;

/**
 * Opens the app's screens from presenters, fragments and notifications.
 */
public class Navigator {

    /** Request code of the catalog and bookmarks screen; its results go back to the reader. */
    public static final int REQUEST_DIR_MARK = 1001;

    private final Context context;

    @Inject
    public Navigator(Context context) {
        this.context = context;
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(context, activityClass));
    }

    public void openLoginActivity() {
        openActivity(LoginActivity.class);
    }

    public void openBookDetail(String bookId) {
        startActivity(BookDetailActivity.getLaunchIntent(context, bookId));
    }

    public void openBooklist(BookType bookType) {
        startActivity(BookListActivity.getLaunchIntent(context, bookType));
    }

    public void openEvent(String eventId) {
        startActivity(EventActivity.getLaunchIntent(context, eventId));
    }

    public void openActivityHtml(String url) {
        openActivityHtml("", url);
    }

    public void openActivityHtml(String title, String url) {
        startActivity(getActivityHtmlIntent(title, url));
    }

    public Intent getActivityHtmlIntent(String title, String url) {
        return WebViewActivity.getLaunchIntent(context, title, url);
    }

    public void openReadBook(Book book) {
        startActivity(ReadBookActivity.getLaunchIntent(context, book));
    }

    public void openDirMarkBookForResult(Book book, int position) {
        ((Activity) context).startActivityForResult(
                BookDirMarkActivity.getLaunchIntent(context, book, position), REQUEST_DIR_MARK);
    }

    public Intent getReCommentsIntent(String commentId) {
        return ReCommentsActivity.getLaunchIntent(context, commentId);
    }

    private void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
