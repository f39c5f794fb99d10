/*
 * Drives a book's chapter-directory screen: it pages through directory pages, loads the full
 * directory, buys chapters with coins and starts payment orders. setView must come before
 * initialize, which creates the BookDir whose book id, current page and chapter ids the requests
 * send. Paging state is split across bookdirs' current page, tempPage, notPullPage, firstPull and
 * a per-book position stored through BookExitPidDao. loadBookDir also saves the total page count
 * under "read_totalpid" with SPUtils, and nextPage reads that count to detect the last page.
 * Results come back through the View callbacks.
 */
package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;
import android.util.Log;

import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.BookExitPid;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.readbook.interactor.GetBooAllkDir;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PayActivity;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class BookDirPresenter extends Presenter {
    private GetBookDir getbookdir;     //加载Dir的interator
    private View view;
    public BookDir bookdirs;                            //dir类下面含有dir实体类
    private Navigator navigator;
    /**
     * Scratch page number that getReadPage fills from the stored position; prePage then decrements
     * it.
     */
    private int tempPage;                         //当前页
    private JSONObject json;
    private CacheDao cacheDao;
    private Context context;
    private UpdateCoin updateCoinInteractor;
    private UserDao userDao;
    private BookExitPidDao bookExitPidDao;
    private GetBooAllkDir getBookAllDirInteractor;
    private PayRequest payRequestInteractor;
    private PaySucceed paySucceedInteractor;
    private GetPaySmsSetting mPaySmsSettingInteractor;
    public PaySmsRequest paySmsRequest;
    private PayGetAuthCode mPayGetAuthCodeInteractor;
    private PaySubmitAuthCode mPaySubmitAuthCodeInteractor;
    /**
     * Sent with every payResult request; no method shown here assigns it.
     */
    private int amount;
    private String orderId;
    private BookDirDao bookDirDao;
    private int totalpage;
    private int payType;
    /**
     * Stays true until the first nextPage call. While true, prePage starts from the stored
     * position; afterwards it starts from notPullPage.
     */
    boolean firstPull=true;
    /**
     * Page that bookdirs held just before the first nextPage step, then each page prePage moves
     * to. After that first step, prePage steps back from this value instead of the stored position.
     */
    int notPullPage;

    /**
     * Callbacks the presenter drives; isReady gates loadBookDir, and the dialog loading pair is
     * used only by payRequest.
     */
    public interface View {
        void showDir(List<Dir> dir);                //显示目录

        void lastPage();                      //本书籍已到末尾

        void showEmptyCase();                //当前没有数据显示

        void refreshBookDir(List<Dir> dirs); //刷新dir

        void showConnectionErrorMessage();  //显示连接错误信息

        void showLoading();           //显示加载

        void hideLoading();            //隐藏加载

        boolean isReady();

        void updateCoinSucceed();

        void clearAdapter();

        void payRequestBackFail();                   //支付项请求失败

        void paySucceedBack(int coin);                  //充值成功返回

        void payFailBack();                        //充值失败返回

        void dialogShowLoading();

        void dialogHideLoading();

        void getPayOrderSuccess(String orderId);

        void getPayOrderFail();
    }

    /**
     * Only stores the collaborators and creates a fresh PaySmsRequest; bookdirs stays null until
     * initialize runs, so paging and buying need initialize first.
     */
    @Inject
    public BookDirPresenter(GetBookDir getbookdir, UpdateCoin updateCoinInteractor, Navigator navigator, CacheDao cacheDao, BookDirDao bookDirDao,
                            Context context, UserDao userDao, BookExitPidDao bookExitPidDao,GetBooAllkDir getBookAllDirInteractor
            ,PayRequest payRequestInteractor,PaySucceed paySucceedInteractor,GetPaySmsSetting payPaySmsSettingInteractor,
            PaySubmitAuthCode mPaySubmitAuthCodeInteractor,PayGetAuthCode mPayGetAuthCodeInteractor) {
        this.getbookdir = getbookdir;
        this.navigator = navigator;
        this.cacheDao = cacheDao;
        this.context = context;
        this.updateCoinInteractor = updateCoinInteractor;
        this.userDao = userDao;
        this.bookExitPidDao = bookExitPidDao;
        this.payRequestInteractor = payRequestInteractor;
        this.paySucceedInteractor = paySucceedInteractor;
        this.mPaySmsSettingInteractor = payPaySmsSettingInteractor;
        this.paySmsRequest = new PaySmsRequest();
        this.mPaySubmitAuthCodeInteractor = mPaySubmitAuthCodeInteractor;
        this.mPayGetAuthCodeInteractor = mPayGetAuthCodeInteractor;
        this.bookDirDao = bookDirDao;
        this.getBookAllDirInteractor = getBookAllDirInteractor;
    }

    public void setView(View view) {
        if (view == null)
            throw new IllegalArgumentException("You can't set a null view");
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
        // Each call replaces bookdirs, dropping any book id and page set on the previous instance.
        bookdirs = new BookDir();
    }

    @Override
    public void resume() {}

    @Override
    public void pause() {}

    private void checkViewAlreadySetted() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    /**
     * Shows the locally stored directory list for the book without any network request.
     */
    public void loadLocalBookDirs(String book_id) {
        List<Dir> dirs = bookDirDao.getDate(book_id);
        view.showDir(dirs);

    }

    /**
     * Returns without showing the loading indicator when the view isn't ready. Otherwise it
     * requests the stored page: for example, a stored position "3" sets tempPage to 3, and page 3
     * is requested. A connection error only hides the loading indicator and shows no message.
     */
    public void loadBookDir() {
        if(!view.isReady())
            return;
        view.showLoading();
        getReadPage();                      //  查询用户 阅读到哪一页
        bookdirs.setCurr_page(tempPage);    //设置当前页
        this.getbookdir.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                view.showDir(bookdir.getDirs());
                view.hideLoading();
                // This total is what nextPage compares against, so nextPage's last-page check
                // relies on this success path having run.
                SPUtils.put(context,"read_totalpid",bookdir.getTotal_page());   //全局文件目录总页
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
            }
        }, bookdirs,true);

    }

    /**
     * Steps back one directory page and replaces the whole list with it. A failed load shows
     * nothing and puts the page state back, so the next call asks for the same page.
     */
    public void prePage() {
        //如果数据库存在读取该pid添加到 bookdir
        if(firstPull)
            getReadPage();
        else
            tempPage = notPullPage;
        // Both values are captured before the decrement, so a failed load can restore the page
        // bookdirs held and the starting point for the next step.
        final int shownPage = bookdirs.getCurr_page(), fromPage = tempPage;

        tempPage --;
        // Clamps at the first page: starting from 1 still saves and reloads page 1 instead of
        // requesting page 0.
        if (tempPage < 1)
            tempPage = 1;
        bookdirs.setCurr_page(tempPage);
        notPullPage = tempPage;

        // The position is saved before the request; a failed load saves the page bookdirs held.
        insertDirPosition(tempPage);    //添加到数据库

        this.getbookdir.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                // nextPage calls refreshBookDir without clearing the adapter first; this clear is
                // the step that makes prePage a replacement.
                view.clearAdapter();
                view.refreshBookDir(bookdir.getDirs());
            }

            @Override
            public void onConnectionError() {
                // Unlike nextPage, a failure here shows no error message or empty state; it only
                // rolls back the page state.
                bookdirs.setCurr_page(shownPage);
                notPullPage = fromPage;
                insertDirPosition(shownPage);
            }
        }, bookdirs, false);
    }
    public boolean isMonthTime() {
        return ReaderUtils.isMonthly(context);
    }

    public void nextPage() {
        if(firstPull){
            notPullPage = bookdirs.getCurr_page();
            firstPull = false;
        }
            // Defaults to 0 when no total has been saved; because pages start at 1, that default
            // never matches, and paging is never stopped.
            totalpage = (Integer)SPUtils.get(context,"read_totalpid",0);       //  目录总页数
            // Only an exact match stops paging: with a total of 5, page 5 triggers lastPage and
            // changes nothing, while page 4 advances to request page 5.
            if (bookdirs.getCurr_page() == totalpage) {      //显示最后一页
                view.lastPage();
                return;
            }

        bookdirs.setCurr_page(bookdirs.getCurr_page() + 1);

        // The new page is stored before the load. On a connection error, bookdirs steps back so
        // the next call asks for the same page; the stored position stays advanced.
        insertDirPosition(bookdirs.getCurr_page());

        this.getbookdir.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                view.refreshBookDir(bookdir.getDirs());
            }

            @Override
            public void onConnectionError() {
                bookdirs.setCurr_page(bookdirs.getCurr_page() - 1);
                // Shows the error message and the empty state as well as hiding the loading
                // indicator.
                notifyConnectionError();
            }
        }, bookdirs, true);
    }

    /**
     * Returns whatever userDao.select gives, which is null when no user is stored.
     */
    public User getUserInfo() {
        User user = userDao.select();
        if (user == null) {
            user = null;
        }
        return user;
    }

    public void getBookAllDir(final String book_id) {
        // Defaults used when no directory entry is stored for the book; otherwise the last stored
        // entry's pid, pcount and price are sent.
        String pid = "0";
        long pcount = 0;
        int price = 0;
        Dir dir = bookDirDao.getLastDirByBookId(book_id);
        if(dir != null){
            pid = dir.getPid();
            pcount = dir.getPcount();
            price = dir.getPrice();
        }

        this.getBookAllDirInteractor.execute(new GetBooAllkDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookdir) {
                // Only a status of 0 with a non-empty directory list updates the view; any other
                // response, and any connection error, leaves the shown list unchanged.
                if(bookdir != null && bookdir.getStatus() ==0){
                    if(bookdir.getDirs() != null && bookdir.getDirs().size() >0){
                        // A response pid of "0" shows the returned directories directly; any other
                        // pid shows the DAO's list for the book instead.
                        if(bookdir.getPid() != null && bookdir.getPid().equals("0")){
                            view.showDir(bookdir.getDirs());
                        }else {
                            List<Dir> dirs = bookDirDao.getDate(book_id);
                            view.showDir(dirs);
                        }
                    }
                }
            }

            @Override
            public void onConnectionError() {
                Log.d("bookdir","-------4-------");
            }
        }, book_id,pid,pcount,price);
    }

    /**
     * The orderId parameter, not the field set by payRequest, is sent, together with the amount
     * field. The status and coin come from the response via optInt, which reads a missing key as
     * 0.
     */
    public void payResult(int type, String orderId,int result) {
        view.showLoading();
        this.paySucceedInteractor.execute(new PaySucceed.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                view.hideLoading();
                if(jsonObject.optInt("status") == 0){
                    view.paySucceedBack(jsonObject.optInt("coin"));
                }else {
                    view.payFailBack();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                notifyConnectionError();
            }
        },type,orderId,amount,result);
    }

    /**
     * The new coin value comes from the caller, not from the response, and it is persisted only on
     * status 0. Status 6 reports success without touching the local user. Any other status just
     * hides the loading indicator with no message. The request sends bookdirs' book id, chapter
     * ids and funid.
     */
    public void buyCharpter(final User user, final String coin) {
        view.showLoading();
        this.updateCoinInteractor.execute(new UpdateCoin.Callback() {

            @Override
            public void onUpdateCoinSucceed(JSONObject ret) {
                view.hideLoading();
                if (ret.optInt("status") == 0) {
                    user.setCoin(coin);
                    userDao.update(user);
                    view.updateCoinSucceed();
                } else if (ret.optInt("status") ==6){
                    view.updateCoinSucceed();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, Integer.toString(bookdirs.getBookid()), bookdirs.getCharperids(),bookdirs.getFunid());
    }

    public void enterPay() {
        navigator.openActivity(PayActivity.class);
    }

    public void enterLogin() {
        navigator.openActivity(LoginActivity.class);
    }

    /**
     * Stores the position as a string keyed by the book id. The id of an existing record for the
     * book, or 0 when there is none, is passed to add along with the new record.
     */
    public void insertDirPosition(int mposition) {
        BookExitPid bookExitPid = new BookExitPid();
        bookExitPid.setBookid(Integer.toString(bookdirs.getBookid()));
        bookExitPid.setDirposition(Integer.toString(mposition));
        int position = 0;
        if (bookExitPidDao.selectById((Integer.toString(bookdirs.getBookid()))) != null)
            position = bookExitPidDao.selectById((Integer.toString(bookdirs.getBookid()))).getId();
        bookExitPidDao.add(bookExitPid, position);
    }


    /**
     * Shared failure path for nextPage, payResult and payRequest.
     */
    private void notifyConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();           //显示链接错误
        view.showEmptyCase();                      //无数据显示
    }

    /**
     * Falls back to page 1 when the book has no stored position. A stored value that isn't a
     * decimal integer makes parseInt throw NumberFormatException.
     */
    public void getReadPage() {                // 查看阅读至哪一页
        if (bookExitPidDao.selectById(Integer.toString(bookdirs.getBookid())) != null) {
            tempPage = Integer.parseInt(bookExitPidDao.selectById(Integer.toString(bookdirs.getBookid())).getDirposition());
        } else
            tempPage = 1;
    }

    public void getPaySmsSetting() {
    }

    /**
     * Remembers the payType and, on status 0, keeps the returned "orderid" in the orderId field;
     * optString gives an empty string when that key is missing. A connection error hides the
     * dialog's loading indicator and also runs notifyConnectionError.
     */
    public void payRequest(int type, int payType) {
        this.payType = payType;
        view.dialogShowLoading();
        this.payRequestInteractor.execute(new PayRequest.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                view.dialogHideLoading();
                if(jsonObject.optInt("status") == 0){
                    orderId = jsonObject.optString("orderid");
                    view.getPayOrderSuccess(orderId);
                }else {
                    view.getPayOrderFail();
                }
            }

            @Override
            public void onConnectionError() {
                view.dialogHideLoading();
                notifyConnectionError();
            }
        },type,payType);
    }
}
