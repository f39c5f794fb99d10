package com.beltetec.reader.ui.presenter.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.domain.book.interactor.GetBookDetailPage;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.ui.activity.BookCommentActivity;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * Book detail page (funid 33) and adding the book to the shelf (funid 18). The catalog, the
 * comments and the reader are started for result with the request codes BookDetailActivity
 * handles: 1001 catalog, 1002 comments, 1003 reader.
 */
public class BookDetailPresenter extends Presenter {

    private static final int REQUEST_BOOK_DIR = 1001;
    private static final int REQUEST_COMMENT = 1002;
    private static final int REQUEST_READ = 1003;

    private View view;

    private GetBookDetailPage getBookDetailPageInteractor;

    private AddBook addBookInteractor;

    private BookRackDao bookRackDao;

    private Context context;

    private String bookid;

    @Inject
    public BookDetailPresenter(GetBookDetailPage getBookDetailPageInteractor, AddBook addBookInteractor,
                               BookRackDao bookRackDao, Context context) {
        this.getBookDetailPageInteractor = getBookDetailPageInteractor;
        this.addBookInteractor = addBookInteractor;
        this.bookRackDao = bookRackDao;
        this.context = context;
    }

    public void setView(View view) {
        if (view == null)
            throw new IllegalArgumentException("You can't set a null view");
        this.view = view;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
        loadPage();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void checkViewAlreadySetted() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    private void loadPage() {
        view.showLoading();
        getBookDetailPageInteractor.execute(new GetBookDetailPage.Callback() {
            @Override
            public void onBookDetailPageLoaded(BookDetailPage bookDetailPage) {
                view.hideLoading();
                view.showPage(bookDetailPage);
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
                view.showEmptyCase();
            }
        }, bookid, 0);
    }

    public void onCommentMoreClicked(String bookid, boolean isOpenKeyboard) {
        startForResult(BookCommentActivity.getLaunchIntent(context, bookid, isOpenKeyboard), REQUEST_COMMENT);
    }

    public void onCommentClicked(String bookid, boolean isOpenKeyboard) {
        startForResult(BookCommentActivity.getLaunchIntent(context, bookid, isOpenKeyboard), REQUEST_COMMENT);
    }

    public void onBookDirClicked(Book book) {
        if (book == null)
            return;
        startForResult(BookDirActivity.getLaunchIntent(context, book), REQUEST_BOOK_DIR);
    }

    /**
     * Opens the reader; when forResult is set the detail screen offers the shelf on return.
     */
    public void onReadClicked(Book book, boolean forResult) {
        if (book == null)
            return;
        Intent intent = ReadBookActivity.getLaunchIntent(context, book);
        if (forResult) {
            startForResult(intent, REQUEST_READ);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the reader at the chapter picked in the catalog.
     */
    public void onReadClickedDir(Book book, String pid, String pname, boolean comefromdir) {
        startForResult(ReadBookActivity.getLaunchIntent(context, book, pid, pname, comefromdir), REQUEST_READ);
    }

    /**
     * On success the book is stored in the local shelf, which the shelf screen lists.
     */
    public void addBookRack(final Book book) {
        if (book == null)
            return;
        addBookInteractor.execute(new AddBook.Callback() {
            @Override
            public void onAddedBoook(BookRack bookRack) {
                if ("0".equals(bookRack.getStatus())) {
                    if (bookRack.getBook_id() == null) {
                        bookRack.setBook_id(book.getBook_id());
                        bookRack.setBook_name(book.getBook_name());
                        bookRack.setCover(book.getCover());
                        bookRack.setAuthor(book.getAuthor());
                    }
                    bookRack.setDownload_url(book.getDownload_url());
                    bookRackDao.add(bookRack);
                    view.addBookCallback();
                }
            }

            @Override
            public void onConnectionError() {
            }
        }, book.getBook_id());
    }

    private void startForResult(Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void showEmptyCase();
        void showPage(BookDetailPage bookDetailPage);
        void addBookCallback();
        void addPraiseCallback();
    }
}
