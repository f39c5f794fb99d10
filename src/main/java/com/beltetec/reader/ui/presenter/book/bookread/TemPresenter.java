package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;

import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.zy.bb.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.json.JSONObject;

/**
 * Presenter behind ReadBookView: loads the text of the chapter the view turns into, looks up
 * directory pages the local table lacks, caches the next chapters ahead of the reader, and buys
 * a chapter with coins. Every result goes back through View, so setView must come first.
 */
public class TemPresenter extends Presenter {

    private Context context;
    /**
     * The interactors keep the arguments of their latest execute in fields and run on a thread
     * pool, so each chapter request takes its own instance.
     */
    private Provider<GetBDetail> getBDetailProvider;
    private GetBookDir getbookdir;
    private UpdateCoin updateCoinInteractor;
    private PaySucceed paySucceedInteractor;
    private UserDao userDao;
    private BookDirDao bookDirDao;
    private Navigator navigator;
    private View view;

    @Inject
    public TemPresenter(Context context, Provider<GetBDetail> getBDetailProvider, GetBookDir getbookdir,
                        UpdateCoin updateCoinInteractor, PaySucceed paySucceedInteractor, UserDao userDao,
                        BookDirDao bookDirDao, Navigator navigator) {
        this.context = context;
        this.getBDetailProvider = getBDetailProvider;
        this.getbookdir = getbookdir;
        this.updateCoinInteractor = updateCoinInteractor;
        this.paySucceedInteractor = paySucceedInteractor;
        this.userDao = userDao;
        this.bookDirDao = bookDirDao;
        this.navigator = navigator;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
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

    public boolean isMonthTime() {
        return ReaderUtils.isMonthly(context);
    }

    /**
     * Caches up to four chapters after chapterId that have no text file yet, so turning into
     * them needs no request. Only real chapter text is written; the error text is not cached.
     */
    public void prepareChapters(final int bookid, int chapterId) {
        List<Dir> dirs = bookDirDao.selectNext4Chapters(Integer.toString(bookid), Integer.toString(chapterId));
        if (dirs == null) {
            return;
        }
        final String bookPath = ReaderUtils.getBookPath(Integer.toString(bookid));
        for (Dir dir : dirs) {
            final File file = new File(bookPath + File.separator + dir.getPid() + ".txt");
            if (file.exists()) {
                continue;
            }
            getBDetailProvider.get().execute(new GetBDetail.Callback() {
                @Override
                public void onBookDetialLoaded(Bdetial detial) {
                    if (detial.getStatus() != 0 || detial.getChapters() == null || detial.getChapters().isEmpty()) {
                        return;
                    }
                    String content = detial.getChapters().get(0).getContent();
                    if (content != null && !content.equals(context.getString(R.string.book_read_wrong))) {
                        ReaderUtils.writeChapter(file, bookPath, content);
                    }
                }

                @Override
                public void onConnectionError() {
                }
            }, bookid, Integer.parseInt(dir.getPid()));
        }
    }

    /**
     * Loads a directory page the local table does not hold yet, stores its rows, then lets the
     * view look the neighbouring chapter up again: forward when next is true, backward otherwise.
     * next is also sent as the request's is_read flag. The rows take the requested book and page
     * (the interactor has turned page 0 into 1 by then).
     */
    public void getDir(final BookDir bookDir, final boolean next) {
        view.showLoading();
        getbookdir.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                view.hideLoading();
                if (bookdir != null && bookdir.getDirs() != null) {
                    for (Dir dir : bookdir.getDirs()) {
                        dir.setBookid(Integer.toString(bookDir.getBookid()));
                        dir.setCurr_page(bookDir.getCurr_page());
                        bookDirDao.add(dir);
                    }
                }
                if (next) {
                    view.showNextDir();
                } else {
                    view.showPreDir();
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, bookDir, next);
    }

    /**
     * Fetches the text of chapter bdetialPage.getChapter_ids(); the view fills pageEntity and
     * caches the text in file. Any status other than 0 only hides the loading view.
     */
    public void loadBookContent(BdetialPage bdetialPage, final ReadBookView.PageEntity pageEntity, final File file) {
        view.showLoading();
        getBDetailProvider.get().execute(new GetBDetail.Callback() {
            @Override
            public void onBookDetialLoaded(Bdetial detial) {
                view.hideLoading();
                if (detial.getStatus() == 0) {
                    view.showContent(detial, pageEntity, file);
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, bdetialPage.getBookid(), bdetialPage.getChapter_ids());
    }

    /**
     * Buys chapter bdetialPage.getChapter_ids() with coins (funid 22). Status 0 stores the new
     * balance from the answer; status 6 means the chapter is already bought. Both open it.
     */
    public void buyCharpter(BdetialPage bdetialPage, final User user) {
        view.showLoading();
        updateCoinInteractor.execute(new UpdateCoin.Callback() {
            @Override
            public void onUpdateCoinSucceed(JSONObject ob) {
                view.hideLoading();
                if (ob.optInt("status") == 0) {
                    user.setCoin(ob.optString("coin", user.getCoin()));
                    userDao.update(user);
                    view.updateCoinSucceed();
                } else if (ob.optInt("status") == 6) {
                    view.updateCoinSucceed();
                } else {
                    view.getShopError();
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, Integer.toString(bdetialPage.getBookid()), Integer.toString(bdetialPage.getChapter_ids()), "22");
    }

    /**
     * Reports a finished payment (funid 8; result 0 paid, 1 failed). The reader asks for no order
     * amount itself, so 0 is sent. Status 0 hands the new coin balance to the view.
     */
    public void payResult(int type, String orderId, int result) {
        paySucceedInteractor.execute(new PaySucceed.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                if (jsonObject.optInt("status") == 0) {
                    view.paySucceedBack(jsonObject.optInt("coin"));
                } else {
                    view.payFailBack();
                }
            }

            @Override
            public void onConnectionError() {
                view.payFailBack();
                view.showConnectionErrorMessage();
            }
        }, type, orderId, 0, result);
    }

    /**
     * The top-up screen needs an account, so a reader who is not logged in goes to login first.
     */
    public void intentToPaymentActivity() {
        if (userDao.select() == null) {
            navigator.openLoginActivity();
        } else {
            navigator.openActivity(PaymentActivity.class);
        }
    }

    private void notifyConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();
    }

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void showPreDir();

        boolean isReady();

        void updateCoinSucceed();

        boolean showContent(Bdetial detial, ReadBookView.PageEntity pageEntity, File file);

        void showNextDir();

        boolean checkNetWork();

        void paySucceedBack(int coin);

        void payFailBack();

        void dialogShowLoading();

        void dialogHideLoading();

        void getShopError();

        void jsonPay();

        void getPaySettingSuccess(int amount);

        void getPaySettingFail();

        void getPayOrderSuccess(String orderId);

        void getPayOrderFail();

        void payRequestBackFail();
    }
}
