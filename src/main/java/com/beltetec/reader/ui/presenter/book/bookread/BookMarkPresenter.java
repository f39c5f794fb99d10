package com.beltetec.reader.ui.presenter.book.bookread;

import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for one book's bookmark list, read from and deleted in the local BookMarkDao. Each
 * bookmark reaches the view as a map with the keys id, pname, content, index and position.
 */
public class BookMarkPresenter extends Presenter {
    private View view;
    private BookMarkDao bookMarkDao;
    private String bookid;

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        boolean isReady();

        void showMark(List<Map<String, String>> list);
    }

    @Inject
    public BookMarkPresenter(BookMarkDao bookMarkDao) {
        this.bookMarkDao = bookMarkDao;
    }

    /**
     * Must be called before initialize(), which throws if no view is set.
     */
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
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    @Override
    public void resume() {}

    @Override
    public void pause() {}

    /**
     * The list is null when the database query failed and empty when the book has no bookmark.
     */
    public void loadBookMark() {
        if (!view.isReady())
            return;
        view.showLoading();
        List<Map<String, String>> marks = bookMarkDao.getBookMarkList(Integer.parseInt(bookid));
        view.hideLoading();
        if (marks == null) {
            view.showConnectionErrorMessage();
        } else if (marks.isEmpty()) {
            view.showEmptyCase();
        }
        view.showMark(marks);
    }

    public void deleteBookMark(String id) {
        bookMarkDao.deleteByid(id);
    }
}
