package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.interactor.CommentBook;
import com.beltetec.reader.domain.comment.interactor.GetCommentForBook;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * All comments of one book, page by page (funid 38), and posting a new comment (funid 37).
 */
public class BookCommentPresenter extends Presenter {

    private View view;

    private GetCommentForBook getCommentForBookInteractor;

    private CommentBook commentBookInteractor;

    /**
     * Pages are 1-based; total_page stays 0 until the first page arrives.
     */
    private int curr_page = 1;

    private int total_page;

    private String book_id;

    @Inject
    public BookCommentPresenter(GetCommentForBook getCommentForBookInteractor, CommentBook commentBookInteractor) {
        this.getCommentForBookInteractor = getCommentForBookInteractor;
        this.commentBookInteractor = commentBookInteractor;
    }

    public void setView(View view) {
        if (view == null)
            throw new IllegalArgumentException("You can't set a null view");
        this.view = view;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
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
        curr_page = 1;
        view.showLoading();
        getCommentForBookInteractor.execute(new GetCommentForBook.Callback() {
            @Override
            public void onCommentsLoaded(BookComments comments) {
                total_page = comments.getTotal_page();
                view.hideLoading();
                view.showPage(comments);
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, book_id, curr_page);
    }

    private void notifyConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();
        view.showEmptyCase();
    }

    /**
     * Reloads page 1 and replaces the list.
     */
    public void refreshList() {
        curr_page = 1;
        getCommentForBookInteractor.execute(new GetCommentForBook.Callback() {
            @Override
            public void onCommentsLoaded(BookComments comments) {
                total_page = comments.getTotal_page();
                view.showRefresh(comments);
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, book_id, curr_page);
    }

    /**
     * Asks for the page after the last one shown; past the last page the view is told so.
     */
    public void nextPage() {
        if (curr_page >= total_page) {
            view.lastPage();
            return;
        }
        getCommentForBookInteractor.execute(new GetCommentForBook.Callback() {
            @Override
            public void onCommentsLoaded(BookComments comments) {
                curr_page++;
                total_page = comments.getTotal_page();
                view.showNextPage(comments);
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, book_id, curr_page + 1);
    }

    public void onSendClicked(String book_id, String content) {
        commentBookInteractor.execute(new CommentBook.Callback() {
            @Override
            public void onCommentSucceed(JSONObject json) {
                if (json.optInt("status") == 0) {
                    view.commentSucceed();
                } else {
                    view.showConnectionErrorMessage();
                }
            }

            @Override
            public void onConnectionError() {
                view.showConnectionErrorMessage();
            }
        }, book_id, content);
    }

    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void showEmptyCase();
        void showPage(BookComments bookComments);
        void showNextPage(BookComments bookComments);
        void lastPage();
        void showRefresh(BookComments bookComments);
        void commentSucceed();
    }
}
