/*
 * Shows a book's chapter directory in a pull-to-refresh list and decides, for each tapped chapter,
 * whether to open the reader, send the user to login, buy the chapter with reading coins, or offer
 * a top-up. onViewCreated wires up the presenter, reads the book from the activity intent and
 * requests page one; the presenter then calls back through BookDirPresenter.View methods such as
 * showDir, refreshBookDir and updateCoinSucceed. mListMap is the shared state: setData appends to
 * it, the adapter renders it, and the click handlers index it by list position minus one. A
 * purchase flows from onItemClick through presenter.buyCharpter to updateCoinSucceed, which
 * records the chapter locally and opens the reader.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.billing.BillingSDK;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IPayCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.dao.ForeignCollection;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.widget.cornerdialog.CustomDialog;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.L;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookDirFragment extends BaseFragment implements BookDirPresenter.View, AdapterView.OnItemClickListener {
    private static final String EXTRA_BOOK = "extra_book";
    private static final String EXTRA_BOOK_ID = "extra_book_id";
    private static final String EXTRA_BOOK_NAME_ID = "extra_book_name_id";

    @InjectView(R.id.fl_loading)
    FrameLayout fl_loading;
    @InjectView(R.id.lv_condir)
    PullToRefreshListView lvCondir;
    /**
     * One map per chapter, with string keys chapter, price, pid, purchase and bookid; the adapter
     * holds this same list, so changes appear once notifyDataSetChanged is called.
     */
    List<Map<String, String>> mListMap;
    private DirBaseAdapter dirAdapter;
    boolean monthly;
    private User user;
    private String bookid;
    /**
     * Set when a paid chapter is tapped while logged out; the next setData then clears the list
     * before adding to it, instead of appending.
     */
    public boolean againDir;
    boolean havaChapter = false;
    private CustomDialog dialog;
    private int payType;
    private int pay_result;
    private CheckBox cb_pay;
    private String coin;
    /**
     * pCoin is the user's coin balance and bCoin the tapped chapter's price; they are kept in
     * fields because the confirm dialog's OK handler reads them later.
     */
    private int pCoin;
    private int bCoin;
    private boolean is_metion;
    private int pidsize;
    private CommonUtil commonUtil;
    Book book;
    private String bookname;
    // Injected Objects
    @Inject
    BookDirPresenter presenter;
    @Inject
    UserDao userDao;
    @Inject
    BuyBookDao buybookDao;
    @Inject
    BookExitPidDao exitpidDao;
    @Inject
    Navigator navigator;
    /**
     * Raw list position of the last tapped chapter; updateCoinSucceed and upDateUser read it after
     * the purchase round trip, so a second tap before the callback would redirect them to the
     * newer chapter.
     */
    private int mposition;
    /**
     * Handles the buy-confirm dialog: both cancel and OK store the checkbox state under
     * buy_not_mention, so a checked box skips this dialog on later paid taps, and only OK buys,
     * passing the balance left after the price.
     */
    OnClickListener onClicklistenr=new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    if(cb_pay.isChecked()){
                        SPUtils.put(getContext(),"buy_not_mention",true);
                    }else{
                        SPUtils.put(getContext(), "buy_not_mention", false);
                    }
                    dialog.dismiss();
                    break;
                case R.id.tv_ok:
                    if(cb_pay.isChecked()){
                        SPUtils.put(getContext(),"buy_not_mention",true);
                    }else{
                        SPUtils.put(getContext(), "buy_not_mention", false);
                    }
                    // Example: a balance of 50 and a price of 20 send "30".
                    presenter.buyCharpter(user, Integer.toString(pCoin-bCoin));
                    dialog.dismiss();
                    break;
                case R.id.cb_pay:
                    SPUtils.put(getContext(), "buy_not_mention", true);
                default:
                    break;
            }
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_condir2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonUtil = new CommonUtil();
        // The view is set before initialize and loadBookDir so that the presenter's callbacks have
        // a target.
        presenter.setView(this);
        presenter.initialize();
        monthly=presenter.isMonthTime();
        user = presenter.getUserInfo();
        mListMap=new ArrayList<>();
        // Throws if the activity was started without extras or without a Book under this key;
        // parseInt below also throws if the book id is not numeric.
        book=(Book) getActivity().getIntent().getExtras().get("extra_book");
        bookid=book.getBook_id();
        presenter.bookdirs.setBookid(Integer.parseInt(book.getBook_id()));
        // Paging starts at page 1; the pull listeners set up in initCentent ask the presenter for
        // the neighbouring pages.
        presenter.bookdirs.setCurr_page(1);
        presenter.bookdirs.setFunid("22");
        presenter.loadBookDir();
        initCentent();
    }

    /**
     * Rereads the monthly status and the user, then reloads the directory using the presenter's
     * current paging settings.
     */
    public void intData() {
        monthly = presenter.isMonthTime();
        user = presenter.getUserInfo();
        presenter.loadBookDir();
    }

    private void initCentent() {
        lvCondir.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.prePage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.nextPage();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
          // Click positions run one ahead of mListMap indexes, so position 1 is the first chapter;
          // every lookup below uses position-1.
          mposition= position;
        presenter.bookdirs.setCharperids(mListMap.get(position-1).get("pid"));
        // A chapter priced "0" opens directly, with no login or coin check.
        if (Integer.parseInt(mListMap.get(position-1).get("price")) == 0) {
            enterReaderBook(position);
        } else {
            if(presenter.getUserInfo()== null){
                //没有登录
                presenter.enterLogin();
                againDir=true;
            }else{
                //如果是包月身份，直接进入阅读
                if(monthly&&book.getFor_vip()==1||Integer.parseInt(mListMap.get(position-1).get("purchase"))==1) {
                    enterReaderBook(position);
                }
                else  {
                    coin=presenter.getUserInfo().getCoin();
                    pCoin = Integer.parseInt(coin);
                    bCoin = Integer.parseInt(mListMap.get(position-1).get("price"));
                    //用户阅读币大于章节所需
                    if (pCoin>bCoin) {
                            // A stored true from the dialog's checkbox skips the confirmation and
                            // buys at once.
                            is_metion=(Boolean)SPUtils.get(getContext(),"buy_not_mention",false);
                            if (is_metion) {
                                presenter.buyCharpter(user, Integer.toString(pCoin - bCoin));
                            } else {
                                View header = getActivity().getLayoutInflater().inflate(R.layout.dialog_header, null);
                                ((TextView) header.findViewById(R.id.tv_title)).setText("章节收费提醒");
                                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_buy_charpter, null);
                                TextView charpter = (TextView) dialogView.findViewById(R.id.tv_pay);
                                cb_pay = (CheckBox) dialogView.findViewById(R.id.cb_pay);
                                charpter.setText("消费阅读币：" + bCoin);
                                com.orhanobut.dialogplus.ViewHolder holder = new com.orhanobut.dialogplus.ViewHolder(dialogView);
                                DialogUtils.showDelDialog(getActivity(), holder, onClicklistenr, DialogPlus.Gravity.CENTER,header);
                            }
                    }else{
                        showToPayDialog();
                    }
                }
            }
        }
    }

    /**
     * Passes the whole Book and the chapter pid parsed to an int; position uses the same one-ahead
     * offset as onItemClick.
     */
    public void enterReaderBook(int position) {
        Intent intent = new Intent(getActivity(), ReadBookActivity2.class);
        intent.putExtra("book", book);
        intent.putExtra("chapter", Integer.parseInt(mListMap.get(position - 1).get("pid")));
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        fl_loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        fl_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showLong(getActivity(), getResources().getString(R.string.connection_error));
    }

    @Override
    public void showEmptyCase() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showDir(List<Dir> dir) {
        setData(dir);
    }

    @Override
    public void lastPage() {
        // Ends the refresh spinner after a 200 ms delay on the main thread, while the toast below
        // shows immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvCondir.onRefreshComplete();
            }
        }, 200);
        T.showShort(getActivity(), "没有更多的数据了");
    }

    @Override
    public void refreshBookDir(List<Dir> dir) {
        // Stops the pull-to-refresh animation before the new page is merged in.
        lvCondir.onRefreshComplete();
        setData(dir);
    }

    @Override
    public void clearAdapter() {
        mListMap.clear();
    }

    /**
     * Records the bought chapter pid for this book by trying three places in order: a BuyBook in
     * the current user's collection with the same book id, then one found in buybookDao by book
     * id, and otherwise a new BuyBook holding only this pid, with is_all 0, tied to the user. Each
     * path ends in upDateUser, which opens the reader.
     */
    @Override
    public void updateCoinSucceed() {
        String pid=mListMap.get(mposition-1).get("pid");
        User currentUser = userDao.select();
        ForeignCollection<BuyBook> buycollection = currentUser.getDb_buy_books();
        for (BuyBook buybook : buycollection) {
            if (buybook.getBook_id() == Integer.parseInt(bookid)) {
                ReaderUtils.upDadeBuyBook(pid, buybook, buybookDao);
                upDateUser();
                // Returning here keeps the fallback lookup below from recording the pid a second
                // time.
                return;
            }
        }
        if (buybookDao.select(Integer.parseInt(bookid)) != null) {
            BuyBook buyBook = buybookDao.select(Integer.parseInt(bookid));
            ReaderUtils.upDadeBuyBook(pid, buyBook, buybookDao);
            upDateUser();
        } else {
            BuyBook buyBook = new BuyBook();
            String[] tem = {pid};
            buyBook.setIs_all(0);
            buyBook.setPids(tem);
            buyBook.setBook_id(Integer.parseInt(bookid));
            buyBook.setUser(currentUser);
            buybookDao.add(buyBook);
            upDateUser();
        }
}

    /**
     * Closes the top-up dialog if one was shown, stores the new coin total and sends the same
     * user-change broadcast action as upDateUser.
     */
    @Override
    public void paySucceedBack(int coin) {
        //充值成功
        if(dialog!=null) {
            dialog.dismiss();
        }
        userDao.updateCoinAll(coin);
        Intent mIntent = new Intent("用户修改");
        getActivity().sendBroadcast(mIntent);
    }

    @Override
    public void payFailBack() {
        if(dialog!=null) {
            dialog.dismiss();
        }

    }

    @Override
    public void dialogShowLoading() {
        commonUtil.getDialog_loading().setVisibility(View.VISIBLE);
    }

    @Override
    public void dialogHideLoading() {
        commonUtil.getDialog_loading().setVisibility(View.GONE);
    }

    /**
     * Asks whether to top up; "yes" opens login when no user was loaded, otherwise the payment
     * screen. The dialog is kept in a field so the payment callbacks can dismiss it.
     */
    private void showToPayDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
        customBuilder.setTitle("提示")
                .setMessage("阅读币余额不足，是否充值？")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override  public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // user is the value read in onViewCreated or intData, not a fresh lookup.
                        if (user == null) {
                            navigator.openLoginActivity();

                        } else {
                            navigator.openActivity(PaymentActivity.class);
                        }
                    }
                });
        dialog = customBuilder.create();
        setDialogHeight();
        dialog.show();
    }

    /**
     * Sets the dialog window's width to 80% of the display width, so a 1080 px display gives 864
     * px; the height is left unchanged.
     */
    private void setDialogHeight() {
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void getPayOrderSuccess(final String orderId) {
        // Starts an SMS payment for the server order. The callback shows the SDK's message, logs a
        // pay_success or pay_failed analytics event, and reports the order to the presenter with 0
        // for success and 1 for failure.
        BillingSDK.getInstance(getActivity()).pay("YOUR_BILLING_ID", orderId, new IPayCallBack() {
            @Override
            public void isSuccess(boolean isSuccess, String s, PayTypeEnum payTypeEnum) {
                if (isSuccess) {
                    T.showShort(BookDirFragment.this.getContext(), s);
                    MobclickAgent.onEvent(BookDirFragment.this.getActivity(), "pay_success");
                    presenter.payResult(10, orderId, 0);
                } else {
                    T.showShort(BookDirFragment.this.getContext(), s);
                    MobclickAgent.onEvent(BookDirFragment.this.getActivity(),"pay_failed");
                    presenter.payResult(10, orderId, 1);
                }
            }
        }, PayTypeEnum.SMSPAY, true);
    }

    @Override
    public void getPayOrderFail() {
        T.showShort(getContext(), "获取订单号失败");
    }

    @Override
    public void payRequestBackFail() {
        BookDirActivity activity = (BookDirActivity) getActivity();
    }

    /**
     * Sends the user-change broadcast, confirms the purchase and opens the reader at the chapter
     * that was tapped before the purchase.
     */
    private void upDateUser(){
        Intent mIntent = new Intent("用户修改");
        getActivity().sendBroadcast(mIntent);
        T.showShort(getActivity(), "购买成功");
        enterReaderBook(mposition);
    }
   /**
    * Appends one map per Dir to mListMap, clearing the list first if againDir was set. The adapter
    * is created on the first call and only notified after that, because it holds the same list.
    */
   public void setData(List<Dir> dir){
       if(againDir){
           againDir=false;
           mListMap.clear();
       }
       L.d("Bookdir", "" + dir.size());
      for(int i=0;i<dir.size();i++){
          Map<String,String> conMap = new HashMap<>();
                conMap.put("chapter", dir.get(i).getPname());
                // Price is stored as a string; onItemClick parses it back to an int and getView
                // compares it with "0".
                conMap.put("price",Integer.toString( dir.get(i).getPrice()));
                conMap.put("pid",dir.get(i).getPid());
                conMap.put("purchase",dir.get(i).getPurchase());
                conMap.put("bookid",dir.get(i).getBookid());
                mListMap.add(conMap);
      }
           if (dirAdapter ==null){
               dirAdapter =new DirBaseAdapter(mListMap);
               lvCondir.setAdapter(dirAdapter);
           }
           else {dirAdapter.notifyDataSetChanged();
           }
       // Registered again on every call; setting the same listener again has no further effect.
       lvCondir.setOnItemClickListener(this);
    }

    /**
     * Empties the list shared with the adapter and redraws it; dirAdapter must already exist,
     * which means setData has run at least once.
     */
    public void notifyDataSetChangeds(){
        mListMap.clear();
        dirAdapter.notifyDataSetChanged();
    }
    /**
     * Cached row views, stored in each row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView iv_icon;
        TextView tv_free;
        TextView tv_chapter;
    }
    /**
     * Renders rows from mListMap; getView reads the outer mListMap directly, which is the same
     * list passed to the constructor.
     */
    private class DirBaseAdapter extends BaseAdapter{
        List<Map<String,String>> list;
        private DirBaseAdapter(List<Map<String,String>> lisst){
            this.list=lisst;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(getActivity(), R.layout.item_book_bookmark,null);
                holder = new ViewHolder();
                holder.iv_icon = (ImageView) view.findViewById(R.id.iv_download);
                holder.tv_free = (TextView) view.findViewById(R.id.tv_ffree);
                holder.tv_chapter = (TextView) view.findViewById(R.id.tv_chapter);
                view.setTag(holder);
            }
            //包月身份或免费章节显示免费标识
            if(monthly&&book.getFor_vip()==1||mListMap.get(position).get("price").equals("0")) {
                holder.tv_free.setVisibility(View.VISIBLE);
                holder.iv_icon.setVisibility(View.GONE);
            }else{
                holder.tv_free.setVisibility(View.GONE);
                holder.iv_icon.setVisibility(View.VISIBLE);
            }
            holder.tv_chapter.setText(mListMap.get(position).get("chapter"));
            //章节已缓存在本地
            if(checkChapterInLocal(mListMap.get(position).get("bookid"),mListMap.get(position).get("pid"))){
                holder.tv_chapter.setTextColor(Color.parseColor("#000000"));
            }
            else{
                holder.tv_chapter.setTextColor(getResources().getColor(R.color.text_content));
            }
            return view;
        }
        /**
         * Builds the path as the ReaderUtils book path for bookid plus the chapter id with ".txt";
         * only the file's existence is checked, not its content.
         */
        public boolean checkChapterInLocal(String bookid, String charpterid){
            String filepath = ReaderUtils.getBookPath(String.valueOf(bookid)) + File.separator + charpterid + ".txt";
            File file = new File(filepath);
            return file.exists();
        }
    }
}
