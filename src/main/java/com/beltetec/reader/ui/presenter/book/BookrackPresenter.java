/*
 * Presenter for the book rack screen. It asks the rack-books interactor for a page, then draws the
 * list from the local book-rack DAO. On a cover click it either opens the book directly or first
 * fetches its chapter directory. Offline, it only opens a book whose last-read chapter file is
 * found on disk. It also handles remote and local deletion and navigation to detail or login.
 * setView must be called before initialize or any other method, because every path dereferences
 * view, and the interactor callbacks report back through the same view.
 */
package com.beltetec.reader.ui.presenter.book;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.BookRackPage;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.DeleteBook;
import com.beltetec.reader.domain.bookrack.interactor.GetRackBooks;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookLastReadDao;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.T;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class BookrackPresenter extends Presenter {
    /**
     * Assigned only by setView; the constructor leaves it null, so checkViewAlreadySetted in
     * initialize is the only guard against a missing view.
     */
    private View view;
    private BookRackDao bookRackDao;
    private GetRackBooks getBooksInteractor;
    private Navigator navigator;
    private DeleteBook deleteBookInteractor;
    private GetBookDir getBookDirPageInteractor;
    private GetBooAllkDir getBookAllDirInteractor;
    private BookDirDao bookDirDao;
    private BookLastReadDao bookLastReadDao;
    private Context context;

    /**
     * Built by the dependency-injection adapter with all collaborators; as a singleton, the one
     * instance and its view outlive a single screen.
     */
    @Inject
    public BookrackPresenter(BookRackDao bookRackDao, GetRackBooks getBooksInteractor, Navigator navigator, DeleteBook deleteBook, GetBookDir getBookDir, GetBooAllkDir getBookAllDir, BookDirDao bookDirDao, BookLastReadDao bookLastReadDao, Context context) {
        this.getBooksInteractor = getBooksInteractor;
        this.navigator = navigator;
        this.bookRackDao = bookRackDao;
        this.deleteBookInteractor = deleteBook;
        this.getBookDirPageInteractor = getBookDir;
        this.getBookAllDirInteractor = getBookAllDir;
        this.bookDirDao = bookDirDao;
        this.bookLastReadDao = bookLastReadDao;
        this.context = context;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        // The check must come first, since loadBooks calls view.isReady and its callbacks call
        // into view without further null checks.
        checkViewAlreadySetted();
        loadBooks();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    //region Helper methods

    private void loadBooks() {
        // The spinner is shown only for a ready view, but the success callback hides it
        // unconditionally.
        if (view.isReady()) {
            view.showLoading();
        }
        getBooksInteractor.execute(new GetRackBooks.Callback() {
            @Override
            public void onBooksLoaded(BookRackPage books) {
                view.hideLoading();
                // Only status 0 triggers rendering, and showBooks then reads the DAO rather than
                // the received page, so the page's own content is never drawn here.
                if (books.getStatus() == 0) {
                    showBooks();
                }
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                // DataError code 100 shows the message and opens login; any other DataError code,
                // or any other VolleyError subtype, goes to notifyConnectionError;
                // NoConnectionError falls back to rendering whatever books are already stored
                // locally.
                if (dataError instanceof DataError) {
                    DataError error = (DataError) dataError;
                    if(error.getErrorCode() == 100){
                        view.showPrompt(error.getErrorMsg());
                        navigator.openLoginActivity();
                    }else{
                        notifyConnectionError();
                    }
                } else if(dataError instanceof NoConnectionError){
                    showBooks();
                } else {
                    notifyConnectionError();
                }

            }
        });


    }

    private void notifyConnectionError() {
        // Skipped once the list is already loaded, so a failed refresh never replaces a visible
        // list with the empty or error state.
        if (view.isReady() && !view.isAlreadyLoaded()) {
            view.hideLoading();
            view.showConnectionErrorMessage();
            view.showEmptyCase();
            view.showDefaultTitle();
        }
    }

    private void showBooks() {
        List<BookRack> books = getDBBooks();

        // A null or empty result shows the empty-book state even when the view is not ready, while
        // a non-empty list is rendered only for a ready view.
        if (books != null && books.size() > 0) {
            if (view.isReady()) {
                view.renderBooks(books);
                view.hideLoading();
            }
        } else {
            view.showEmptyBook(true);
        }
    }

    private List<BookRack> getDBBooks() {
        return bookRackDao.selectAll();
    }

    private void checkViewAlreadySetted() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    /**
     * 封面点击事件
     * @param book
     */
    public void onCoverClicked(final BookRack book) {

        // Online, the local directory decides the path; offline, only the last-read record and its
        // chapter file on disk decide it.
        if (NetUtils.isConnected(context)) {
            Dir dir = bookDirDao.selectfirstChapter(book.getBook_id());
                // Without a stored first chapter or its pid, the full directory is fetched and the
                // reader opens only when it arrives (isOpen true). Otherwise the reader opens at
                // once and the directory is refreshed in the background (isOpen false).
                if (dir == null || dir.getPid() == null) {
                    getBookDir2(book, true);
                }
                else {
                    Book book2 = new Book();
                    book2.setBook_id(book.getBook_id());
                    book2.setBook_name(book.getBook_name());
                    book2.setIs_special_price(book.getIs_special_price());
                    book2.setPrice(book.getPrice());
                    book2.setIs_local("1");
                    book2.setCover(book.getCover());
                    navigator.openReadBook(book2);
                    getBookDir2(book,false);
                }
        } else {
            BookLastRead bookLastRead = bookLastReadDao.selectById(book.getBook_id());
            if (bookLastRead != null) {
                // When the record's id is not positive, chapterid stays null, and string
                // concatenation turns the file name into null.txt.
                String chapterid = null;
                if (bookLastRead.getId() > 0) {
                    chapterid = Integer.toString(bookLastRead.getCharpterid());
                }

                // Example: book_id 12 with charpterid 5 and a positive id gives
                // ReaderUtils.getBookPath("12") + separator + "5.txt".
                String filepath = ReaderUtils.getBookPath("" + book.getBook_id()) + File.separator + chapterid + ".txt";
                File file = new File(filepath);
                // A null result from ReaderUtils.searchLocalCharpter means no usable chapter, so
                // the view's toast is shown instead of opening the reader.
                if (ReaderUtils.searchLocalCharpter(file, filepath) == null) {
                    view.showToast();
                } else {
                    // Unlike the online path, is_local and cover are not set on this copy.
                    Book book2 = new Book();
                    book2.setBook_id(book.getBook_id());
                    book2.setBook_name(book.getBook_name());
                    book2.setIs_special_price(book.getIs_special_price());
                    book2.setPrice(book.getPrice());
                    navigator.openReadBook(book2);
                }
            } else {
                view.showToast();
            }
        }

    }

    public void getBookDir(final BookRack book) {
        view.showLoading();
        BookDir bookDir = new BookDir();
        // Requests only page 1 of the directory; the trailing true is passed through to the
        // interactor as given.
        bookDir.setBookid(Integer.valueOf(book.getBook_id()));
        bookDir.setCurr_page(1);
        getBookDirPageInteractor.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                view.hideLoading();
                Book book2 = new Book();
                book2.setBook_id(book.getBook_id());
                book2.setBook_name(book.getBook_name());
                book2.setIs_special_price(book.getIs_special_price());
                book2.setPrice(book.getPrice());
                book2.setIs_local("1");
                navigator.openReadBook(book2);
            }

            @Override
            public void onConnectionError() {

            }
        }, bookDir, true);
    }

    public void getBookDir2(final BookRack book, final boolean isOpen) {

        if(isOpen)
        {
            view.showLoading();
        }
        // Defaults used when nothing is stored yet; otherwise the last stored directory entry
        // supplies pid, pcount and price for the interactor call below.
        String pid = "0";
        long pcount = 0;
        int price = 0;
        Dir lastdir = bookDirDao.getLastDirByBookId(book.getBook_id());
        if (lastdir != null) {
            pid = lastdir.getPid();
            pcount = lastdir.getPcount();
            price = lastdir.getPrice();
        }

        getBookAllDirInteractor.execute(new GetBooAllkDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                // For a background refresh (isOpen false) a successful load touches neither the
                // view nor navigation.
                if (isOpen) {
                    view.hideLoading();
                    // Opens only when both the directory and its entry list are non-null;
                    // otherwise a short toast is shown and the book stays closed.
                    if(bookdir != null && bookdir.getDirs() != null) {
                        Book book2 = new Book();
                        book2.setBook_id(book.getBook_id());
                        book2.setBook_name(book.getBook_name());
                        book2.setIs_special_price(book.getIs_special_price());
                        book2.setPrice(book.getPrice());
                        book2.setIs_local("1");
                        navigator.openReadBook(book2);
                    }else {
                        T.show(context, "该书暂时无法打开", Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onConnectionError() {
                // Runs for background refreshes too, so a failed silent refresh still shows the
                // connection error message.
                view.hideLoading();
                view.showConnectionErrorMessage();
                Log.d("bookdir", "-------error------");
            }
        }, book.getBook_id(), pid, pcount, price);
    }


    /**
     * 编辑点击事件
     * @param book
     */
    public void onEditClicked(BookRack book) {
        view.onSelectUpdate(book);
    }

    /**
     * 进入编辑模式
     * @param book_id
     */
    public void openEdit(String book_id)
    {
        view.enterEdit(book_id);
    }

    /**
     * 如果数据库中还有书籍，更新adapter数据列表
     */
    public void updateList()
    {
        // Re-reads the DAO; an empty or null result leaves the currently rendered list untouched.
        List<BookRack> bookRacks = bookRackDao.selectAll();
        if(bookRacks == null || bookRacks.size() == 0)
        {

        }else
        {
            view.renderBooks(bookRacks);
        }
    }

    /**
     * 删除指定ids的书籍 线上删除
     * @param bookIds
     */
    public void deleteBook(String bookIds) {
        // Remote deletion of the given ids string; the local rack table is changed only through
        // deleteByIdFromLocal.
        view.showLoading();
        deleteBookInteractor.execute(new DeleteBook.Callback() {
            @Override
            public void onDeletedBook(JSONObject jsonObject) {
                view.hideLoading();
                try {
                    // The JSON "status" value is passed on as is; if it is missing or not an int,
                    // the exception is only printed and delBookSuccess is never called.
                    view.delBookSuccess(jsonObject.getInt("status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                // Loading is hidden before notifyConnectionError, because that method hides it
                // only when the list has not been loaded yet.
                notifyConnectionError();
            }
        }, bookIds);
    }

    /**
     * 删除指定id的书籍 线下删除
     * @param book_id
     */
    public void deleteByIdFromLocal(String book_id)
    {
        // Changes the database only; the view is not refreshed until updateList or showBooks runs.
        bookRackDao.deleteById(book_id);
    }

    /**
     * 跳转书籍详情
     * @param book_id 书籍id
     */
    public void onGotoDetailClicked(String book_id) {
        navigator.openBookDetail(book_id);
    }
    //endregion


    //region Presenter/View contracts

    public interface View {
        /**
         * Screen-side contract; isReady and isAlreadyLoaded decide whether loading and error
         * states reach the screen, while most other calls are made without checking readiness.
         */
        void showLoading();
        boolean checkNet();
        void hideLoading();
        void showPrompt(String prompt);
        void showToast();
        void delBookSuccess(int status);
        void renderBooks(List<BookRack> books);
        void showEmptyCase();
        void showConnectionErrorMessage();
        boolean isAlreadyLoaded();
        boolean isReady();
        void showDefaultTitle();
        void onSelectUpdate(BookRack book);
        void enterEdit(String book_id);
        void showEmptyBook(boolean isSuccess);
    }

    //endregion
}
