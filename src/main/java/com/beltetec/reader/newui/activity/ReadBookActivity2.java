/*
 * Shows a full-screen book reader and fetches, buys and caches chapter text for the reader engine.
 * On create it attaches the engine to the layout and reads the book and an optional 1-based
 * chapter index from the intent. When online it loads the chapter list from the server, stores it
 * in the local database and opens the requested or recorded chapter; when offline it reads the
 * stored list instead. Engine callbacks route each chapter by price: free chapters go through
 * requestContent, and priced ones go through buy or cacheBuy, which check login, VIP access, the
 * purchase flag and the coin balance. On finish, a book whose is_local is 0 triggers a bookshelf
 * prompt before the activity closes.
 */
package com.beltetec.reader.newui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.billing.BillingSDK;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IPayCallBack;
import com.selvobex.reader.core.AbReadStateChangeListener;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.DownReaderQueue;
import com.selvobex.reader.core.client.ProgressDialog;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.utils.Tip;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.beltetec.activity.BaseActivity;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.support.BookDirRequestHelper;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReadBookActivity2 extends BaseActivity {
    /**
     * Time in milliseconds of the last attempt to show the purchase or top-up dialog, shared by
     * buy and showToPayDialog. It starts at 0, so the first attempt always shows its dialog.
     */
    long firstShow = 0;
    /**
     * Top-up dialog held in a field so its own callbacks and paySucceedBack can dismiss it later.
     */
    private GetMoneyDialog dialog;
    /**
     * Book passed in the "book" intent extra. initFromNet, initFromCache, createChapters,
     * requestContent cleanup and buyCharpter all read it, so it must be present.
     */
    Book book;
    /**
     * 1-based chapter index from the intent, or -1 when the reader should resume at the chapter
     * the engine has recorded.
     */
    int chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Lets the layout extend under the status bar, on top of the full-screen window flag set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_reader2);

        RelativeLayout flReadWidget = (RelativeLayout) findViewById(R.id.flReadWidget);

        // Every listener method below receives a 1-based chapter index and subtracts 1 to read
        // ChapterCache's list. For example, chapter 3 maps to list position 2.
        ReaderEngine.getInstance().onCreate(this, flReadWidget, (byte) 1)
                .setOnReadListener(new AbReadStateChangeListener() {
                    @Override
                    public void onLoadChapterFailure(final int chapter, String errorMsg) {
                        Chapter chap = ChapterCache.CACHE.getChapters().get(chapter - 1);
                        int price = chap.getPrice();
                        if (price > 0) {
                            buy(false, chap.getPurchase(), price, chap.getChapterId(), chap, chapter);
                        } else {
                            // The chapter id is stored as a string and parsed to an int here, so a
                            // non-numeric id throws NumberFormatException.
                            requestContent(chapter, ChapterCache.CACHE.getBookId(), Integer.parseInt(chap.getChapterId()), new IOk() {
                                @Override
                                public void ok(String content) {
                                    ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapter,
                                            content);
                                }
                            });
                        }
                    }

                    @Override
                    public void cacheChapter(final int chapter) {
                        Chapter chap = ChapterCache.CACHE.getChapters().get(chapter - 1);
                        int price = chap.getPrice();
                        if (price > 0) {
                            cacheBuy(false, chap.getPurchase(), price, chap.getChapterId(), chap, chapter);
                        } else {
                            requestContent(chapter, ChapterCache.CACHE.getBookId(), Integer.parseInt(chap.getChapterId()), new IOk() {
                                @Override
                                public void ok(String content) {
                                    ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapter,
                                            content);
                                }
                            });
                        }
                    }

                    @Override
                    public void jumpChapterWhere(final int chapter) {
                        // The progress dialog is shown before branching. The free path cancels it
                        // after opening, and requestContent or buy cancels it on the other
                        // outcomes.
                        ProgressDialog.getInstance().showDialog();
                        Chapter chap = ChapterCache.CACHE.getChapters().get(chapter - 1);
                        int price = chap.getPrice();
                        if (price > 0) {
                            buy(true, chap.getPurchase(), price, chap.getChapterId(), chap, chapter);
                        } else {
                            requestContent(chapter, ChapterCache.CACHE.getBookId(), Integer.parseInt(ChapterCache.CACHE.getChapters().get(chapter - 1).getChapterId()), new IOk() {
                                @Override
                                public void ok(String content) {
                                    // The chapter is opened only in the queue callback, after the
                                    // engine has finished caching the text, so openChapter always
                                    // finds the content stored.
                                    ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapter,
                                            content
                                            , new DownReaderQueue.QueueEntity.IOk() {
                                                @Override
                                                public void ok() {
                                                    ReaderEngine.getInstance().openChapter(chapter);
                                                    ProgressDialog.getInstance().cancelDialog();
                                                }
                                            });
                                }
                            });
                        }
                    }

                    @Override
                    public void shareCallback(Book book, int chapter) {
                        // The engine's book argument is ignored, and the activity's own book is
                        // used both for the superclass call and for sharing.
                        super.shareCallback(ReadBookActivity2.this.book, chapter);
                        shareClick(ReadBookActivity2.this.book, chapter);
                    }
                });

        // The extras are read after the engine is set up and before either init path, because both
        // paths depend on book and chapter.
        book = (Book) getIntent().getSerializableExtra("book");
        chapter = getIntent().getIntExtra("chapter", -1);
        // Offline means there is no list request, so the chapter list comes only from rows that an
        // earlier online visit saved with saveChapterCache.
        if (!NetUtils.isConnected(this)) {
            initFromCache();
        } else {
            initFromNet();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ReaderEngine.getInstance().onResume(this);
    }

    private void initFromNet() {
        // This dialog is cancelled by requestContent's success or error handlers, by the list
        // request's error handler, or by buy before it shows its own dialogs.
        ProgressDialog.getInstance().showDialog();
        requestAllDirs(this, book.getBook_id());
    }


    private void initFromCache() {
        // When no rows are stored for this book, createChapters returns an empty list and the
        // engine gets no chapters.
        ReaderEngine.getInstance().setChpters(book.getBook_id(), createChapters(null));
        // -1 lets the engine open its own recorded position. Any other value opens that 1-based
        // chapter.
        if (chapter == -1) {
            ReaderEngine.getInstance().open();
        } else {
            ReaderEngine.getInstance().openChapter(chapter);
        }
    }

    @Override
    protected void onPause() {
        // The engine is paused before the superclass pause runs, while the activity is still in
        // its resumed state.
        ReaderEngine.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void finish() {
        // The progress dialog and the engine are torn down before the bookshelf decision, so they
        // are released even when the prompt delays closing. Integer.parseInt throws if is_local is
        // not numeric.
        ProgressDialog.getInstance().destroy();
        ReaderEngine.getInstance().onFinish();
        if (book != null && book.getIs_local() != null && Integer.parseInt(book.getIs_local()) == 0) {
            showDialog();
        } else {
            super.finish();
        }
    }

    private void showDialog() {
        // Both buttons close the activity. Ok also asks the server to add the book to the shelf
        // and, when the returned status is "0", stores the entry locally with the book's download
        // URL copied in. Connection errors are ignored.
        new BookRactDialog(this, new BookRactDialog.Callback() {
            @Override
            public void ok() {
                // Calling super.finish directly skips this class's finish override, so the
                // bookshelf prompt is not shown a second time.
                ReadBookActivity2.super.finish();
                BookRequestHelper.addBookRack(ReadBookActivity2.this, new AddBook.Callback() {
                    @Override
                    public void onAddedBoook(BookRack bookRack) {
                        if (bookRack.getStatus().equals("0")) {
                            bookRack.setDownload_url(book.getDownload_url());
                            new BookRackDao(ReadBookActivity2.this).add(bookRack);
                        }
                    }

                    @Override
                    public void onConnectionError() {
                    }

                }, book.getBook_id());
            }

            @Override
            public void cancel() {
                ReadBookActivity2.super.finish();
            }
        }).show();
    }

    /**
     * Only the width is changed, to a fraction of the default display's width. The height stays
     * whatever the window's attributes already held.
     */
    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的參数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
    }


    /**
     * Receives a chapter's decrypted text once requestContent has fetched and decoded it.
     */
    interface IOk {
        void ok(String content);
    }

    /**
     * Posts funid 23 with the book id, one chapter id, the device id and the stored session. The
     * first returned chapter's content is decrypted with ReaderUtils.desEncrypt and passed to ok.
     * charpter is the 1-based index used only for cleanup: on a decrypt failure or a network error
     * the saved copy of that chapter is deleted, and -1 skips the deletion.
     */
    public void requestContent(final int charpter, final String bookid, final int chapter_id
            , final IOk ok) {
        HPGsonRequest<Bdetial> request = new HPGsonRequest<Bdetial>(this, Request.Method.POST, "http://api.reader.example:19062/", Bdetial.class, new IRequestCallback<Bdetial>() {
            @Override
            public void onResponse(Bdetial response) {
                if (response.getChapters() != null) {
                    String enContent = response.getChapters().get(0).getContent();
                    try {
                        enContent = ReaderUtils.desEncrypt(enContent);
                        // The progress dialog is cancelled only when a callback was given, so a
                        // call with a null ok leaves it showing after success.
                        if (ok != null) {
                            ok.ok(enContent);
                            ProgressDialog.getInstance().cancelDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().cancelDialog();
                        if (charpter != -1) {
                            ChapterSaveManager.deleteChapter(charpter, book.getBook_id());
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast reads "network connection failed".
                Tip.show("网络连接失败！");
                ProgressDialog.getInstance().cancelDialog();
                Log.e("==", error.toString());
                if (charpter != -1) {
                    ChapterSaveManager.deleteChapter(charpter, book.getBook_id());
                }
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "23");
                map.put("bookid", bookid);
                map.put("chapter_ids", chapter_id + "");
                map.put("uuid", AppUtils.getUID(ReadBookActivity2.this));
                // The session id is added only when one is stored, so requests made while logged
                // out carry just the device id.
                String session_id = (String) SPUtils.get(ReadBookActivity2.this, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * With null dirs, it rebuilds chapters from this book's database rows in query order.
     * Otherwise it maps each Dir: price, purchase flag, pid as chapter id and pname as title. An
     * empty dirs list yields an empty result.
     */
    private List<Chapter> createChapters(List<Dir> dirs) {
        List<Chapter> list = new ArrayList<>();
        if (dirs == null) {
            for (ActivityChapterCache acc : DBEngine.DAO.query(ActivityChapterCache.class, "bookId=?", book.getBook_id())) {
                Chapter c = acc.getChapter();
                list.add(c);
            }
        } else {
            for (Dir d : dirs) {
                Chapter c = new Chapter();
                c.setPrice(d.getPrice());
                c.setPurchase(d.getPurchase());
                c.setChapterId(d.getPid());
                c.setTitle(d.getPname());
                list.add(c);
            }
        }
        return list;
    }

    private void saveChapterCache(String bookId, List<Chapter> cs) {
        // All of the book's old rows are deleted first, so the table always mirrors the latest
        // list and a shorter new list leaves no stale chapters.
        DBEngine.DAO.delete(ActivityChapterCache.class, "bookId=?", bookId);
        List<ActivityChapterCache> list = new ArrayList<>();
        // One row per chapter, wrapping the Chapter object. createChapters(null) later reads these
        // rows back for offline use.
        for (Chapter c : cs) {
            ActivityChapterCache acc = new ActivityChapterCache();
            acc.setBookId(bookId);
            acc.setChapter(c);
            list.add(acc);
        }
        DBEngine.DAO.save(list);
    }

    /**
     * Posts funid 24 for page 1 with an is_read flag of "1" or "0". The response handling matches
     * requestAllDirs, except that it always opens the engine's recorded chapter and skips the
     * price check.
     */
    public void prefectConDir(final Context context, final String bookid, final boolean isRead) {
        HPGsonRequest<BookDir> request = new HPGsonRequest<BookDir>(context,
                Request.Method.POST, "http://api.reader.example:19062/", BookDir.class, new IRequestCallback<BookDir>() {
            @Override
            public void onResponse(BookDir bookdir) {
                Log.e("===", bookdir.toString());
                List<Chapter> list = createChapters(bookdir.getDirs());
                saveChapterCache(bookid, list);
                ReaderEngine.getInstance().setChpters(bookid, list);
                // getRecordChapter is read only after setChpters, so it refers to the freshly
                // loaded list.
                requestContent(-1, bookid, Integer.parseInt(ReaderEngine.getInstance().getRecordChapter().getChapterId()), new IOk() {
                    @Override
                    public void ok(String content) {
                        ReaderEngine.getInstance().open(content);
                    }
                });

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Tip.show("网络连接失败！");
                ProgressDialog.getInstance().cancelDialog();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "24");
                map.put("bookid", bookid);
                map.put("curr_page", "1");
                map.put("uuid", AppUtils.getUID(context));
                if (isRead) {
                    map.put("is_read", "1");
                } else {
                    map.put("is_read", "0");
                }
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }

    /**
     * Builds a share sheet with the book name as title, a fixed recommendation text and a link
     * carrying ChapterCache's book id, offered on six share targets. The cover image is attached
     * only when the cover string is non-empty. The listener's callbacks do nothing, so share
     * results are not handled.
     */
    public void shareClick(Book book, int chapter) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        ShareAction shareAction = new ShareAction(this).withTitle(book.getBook_name())
                .withText("这边书写得很好，你怎么看？")
                .withTargetUrl("http://share.reader.example/book.php?id=" + ChapterCache.CACHE.getBookId() + "&agt=")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener);
        String cover = book.getCover();
        if (!StringUtils.isNullOrEmpty(cover)) {
            shareAction.withMedia(new UMImage(this, book.getCover()));
        }

        shareAction.open();
    }


    /**
     * Posts funid 63 with lastChapter, pcount and price all set to "0". On response it builds the
     * chapter list, persists it, hands it to the engine and then opens the start chapter: either
     * through buy or by fetching its content.
     */
    public void requestAllDirs(final Context context, final String bookid) {
        HPGsonRequest<BookDir> request = new HPGsonRequest<BookDir>(context, Request.Method.POST,
                "http://api.reader.example:19062/", BookDir.class, new IRequestCallback<BookDir>() {
            @Override
            public void onResponse(BookDir bookdir) {
                Log.e("===", bookdir.toString());
                List<Chapter> list = createChapters(bookdir.getDirs());
                saveChapterCache(bookid, list);
                ReaderEngine.getInstance().setChpters(bookid, list);
                // A priced chapter not yet bought has no text to fetch: it goes through the purchase.
                Chapter first = chapter == -1 ? ReaderEngine.getInstance().getRecordChapter() : list.get(chapter - 1);
                // A purchase flag of exactly 1 counts as bought, so a price of 20 with purchase
                // "0" goes to buy. A non-numeric flag throws here.
                if (first.getPrice() > 0 && Integer.parseInt(first.getPurchase()) != 1) {
                    // isOpen is true, so a successful purchase or access check opens the chapter.
                    // With chapter -1 the index comes from ChapterCache's current index.
                    buy(true, first.getPurchase(), first.getPrice(), first.getChapterId(), first, chapter == -1 ? ChapterCache.CACHE.getCurrentIndex() : chapter);
                    return;
                }
                if(chapter==-1){
                    // Passing -1 as the index means a failed fetch here never deletes a saved
                    // chapter copy.
                    requestContent(-1, bookid, Integer.parseInt(ReaderEngine.getInstance().getRecordChapter().getChapterId()), new IOk() {
                        @Override
                        public void ok(String content) {
                            // chapter is not reassigned anywhere in this class, so this branch
                            // always reaches open(content), and the matching branch below always
                            // reaches open(content, chapter).
                            if(chapter!=-1){
                                ReaderEngine.getInstance().open(content,chapter);
                            }else{
                                ReaderEngine.getInstance().open(content);
                            }

                        }
                    });
                }else{
                    requestContent(-1, bookid, Integer.parseInt(list.get(chapter-1).getChapterId()), new IOk() {
                        @Override
                        public void ok(String content) {
                            if(chapter!=-1){
                                ReaderEngine.getInstance().open(content,chapter);
                            }else{
                                ReaderEngine.getInstance().open(content);
                            }
                        }
                    });
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Tip.show("网络连接失败！");
                ProgressDialog.getInstance().cancelDialog();
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("funid", "63");
                map.put("bookid", bookid);
                map.put("lastChapter", "0");
                map.put("pcount", "0");
                map.put("price", "0");
                map.put("uuid", AppUtils.getUID(context));
                String session_id = (String) SPUtils.get(context, "session_id", "");
                if (!StringUtils.isNullOrEmpty(session_id)) {
                    map.put("session_id", session_id);
                }
                return map;
            }
        });
        ReaderApplication.getRequestQueue().add(request);
    }


    /**
     * Same access rules as buy, but it never shows a dialog. With no user it opens login. VIP
     * monthly access to a VIP book, or a purchase flag of 1, fetches and caches the text.
     * Otherwise it buys at once when the balance is strictly above the price: coin 50 and price 20
     * calls buyCharpter with 30, while coin 20 and price 20 makes no request.
     */
    private void cacheBuy(boolean isOpen, String purchase, final int price, String pid, Chapter chap, final int chapterIndex) {
        UserDao userDao = new UserDao(this);
        User user = userDao.select();
        if (user == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if ((ReaderUtils.isMonthly(this) && book.getFor_vip() == 1) || Integer.parseInt(purchase) == 1) {
            requestContent(chapterIndex, ChapterCache.CACHE.getBookId(), Integer.parseInt(pid), new IOk() {
                @Override
                public void ok(String content) {
                    ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapterIndex, content);
                }
            });
        } else {
            String coin = user.getCoin();
            final int pCoin = Integer.parseInt(coin);
            int bCoin = price;
            if (pCoin > bCoin) {
                buyCharpter(isOpen, user, pid, pCoin - bCoin, chap, chapterIndex);
            }
        }
    }

    /**
     * With no stored user, it cancels the progress dialog and opens login. VIP monthly access to a
     * VIP book, or a purchase flag of 1, fetches the text, caches it and opens it when isOpen is
     * true. Otherwise, if the balance is strictly above the price, it buys directly when the
     * "buy_not_mention" preference is set and asks first when it is not. Any other case shows the
     * top-up dialog.
     */
    private void buy(final boolean isOpen, String purchase, final int price, final String pid, final Chapter chap, final int chapterIndex) {
        final UserDao userDao = new UserDao(this);
        final User user = userDao.select();
        if (user == null) {
            ProgressDialog.getInstance().cancelDialog();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if ((ReaderUtils.isMonthly(this) && book.getFor_vip() == 1) ||
                    Integer.parseInt(purchase) == 1) {
                requestContent(chapterIndex, ChapterCache.CACHE.getBookId(), Integer.parseInt(chap.getChapterId()), new IOk() {
                    @Override
                    public void ok(String content) {
                        if (!isOpen) {
                            ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapterIndex,
                                    content);
                        } else {
                            ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapterIndex,
                                    content, new DownReaderQueue.QueueEntity.IOk() {
                                        @Override
                                        public void ok() {
                                            ReaderEngine.getInstance().openChapter(chapterIndex);
                                        }
                                    });
                        }

                    }
                });
            } else {
                // The coin balance is stored as a string on the user, so a non-numeric value
                // throws NumberFormatException.
                final int pCoin = Integer.parseInt(user.getCoin());
                final int bCoin = price;
                if (pCoin > bCoin) {
                    // The cast relies on SPUtils returning the stored Boolean, with false as the
                    // default when the preference has never been written.
                    if ((boolean) SPUtils.get(this, "buy_not_mention", false)) {
                        buyCharpter(isOpen, user, pid, pCoin - bCoin, chap, chapterIndex);
                    } else {
                        View header = getLayoutInflater().inflate(R.layout.dialog_header, null);
                        TextView title = (TextView) header.findViewById(R.id.tv_title);
                        // The header reads "chapter charge reminder", and the line below shows the
                        // coin cost.
                        title.setText("章节收费提醒");
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_buy_charpter, null);
                        TextView charpter = (TextView) dialogView.findViewById(R.id.tv_pay);
                        final CheckBox cb_pay = (CheckBox) dialogView.findViewById(R.id.cb_pay);
                        charpter.setText("消费阅读币：" + bCoin);
                        ViewHolder holder = new ViewHolder(dialogView);
                        // Debounce: the dialog appears only when more than 1000 ms have passed
                        // since the last attempt, yet firstShow is updated even when it is
                        // suppressed. Attempts at t=0, 500 and 1200 ms show only the first,
                        // because 1200 - 500 = 700.
                        if ((System.currentTimeMillis() - firstShow) > 1000) {
                            ProgressDialog.getInstance().cancelDialog();
                            DialogUtils.showDelDialog(this, holder, new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    // Cancel and ok both save the checkbox state as
                                    // "buy_not_mention", and only ok buys. A tap on the checkbox
                                    // itself stores true at once, whatever its checked state.
                                    switch (view.getId()) {
                                        case R.id.tv_cancel:
                                            if (cb_pay.isChecked()) {
                                                SPUtils.put(ReadBookActivity2.this, "buy_not_mention", true);
                                            } else {
                                                SPUtils.put(ReadBookActivity2.this, "buy_not_mention", false);
                                            }
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_ok:
                                            if (cb_pay.isChecked()) {
                                                SPUtils.put(ReadBookActivity2.this, "buy_not_mention", true);
                                            } else {
                                                SPUtils.put(ReadBookActivity2.this, "buy_not_mention", false);
                                            }
                                            // pCoin - bCoin is the expected new balance, which
                                            // buyCharpter writes to the local user only after the
                                            // server reports success.
                                            buyCharpter(isOpen, user, pid, pCoin - bCoin, chap, chapterIndex);
                                            dialog.dismiss();
                                            break;
                                        case R.id.cb_pay:
                                            SPUtils.put(ReadBookActivity2.this, "buy_not_mention", true);
                                            break;
                                    }
                                }
                            }, DialogPlus.Gravity.CENTER, header);
                        }
                        firstShow = System.currentTimeMillis();
                    }
                } else {
                    showToPayDialog();
                }
            }
        }
    }

    /**
     * Builds a top-up dialog. Ok re-reads the stored user and opens login when there is none, or
     * the payment screen otherwise. It shares the firstShow debounce with buy, so one of these
     * dialogs suppresses the other for a second.
     */
    private void showToPayDialog() {
        dialog = new GetMoneyDialog(this, new GetMoneyDialog.Callback() {
            @Override
            public void ok() {
                dialog.dismiss();
                UserDao userDao = new UserDao(ReadBookActivity2.this);
                User user = userDao.select();
                if (user == null) {
                    Intent intent = new Intent(ReadBookActivity2.this, LoginActivity.class);
                    ReadBookActivity2.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(ReadBookActivity2.this, PaymentActivity.class);
                    ReadBookActivity2.this.startActivity(intent);
                }
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        if ((System.currentTimeMillis() - firstShow) > 1000) {
            ProgressDialog.getInstance().cancelDialog();
            dialog.show();
        }
        firstShow = System.currentTimeMillis();
    }

    /**
     * Asks the server to buy chapter pid, passing "22" and the book id. On status 0 it saves the
     * precomputed balance to the local user, then fetches the text with chapterIndex, so a failed
     * fetch deletes the saved copy, caches it and opens it when isOpen is true. Other statuses,
     * including 6, change nothing.
     */
    private void buyCharpter(final boolean isOpen, final User user, final String pid, final int coin, final Chapter chap, final int chapterIndex) {
        BookDirRequestHelper.buyCharpter(new UpdateCoin.Callback() {
            @Override
            public void onUpdateCoinSucceed(JSONObject ret) {
                if (ret.optInt("status") == 0) {
                    user.setCoin(coin + "");
                    new UserDao(ReadBookActivity2.this).update(user);
                    requestContent(chapterIndex, ChapterCache.CACHE.getBookId(), Integer.parseInt(chap.getChapterId()), new IOk() {
                        @Override
                        public void ok(String content) {
                            if (!isOpen) {
                                ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapterIndex,
                                        content);
                            } else {
                                ReaderEngine.getInstance().cacheChapter(ChapterCache.CACHE.getBookId(), chapterIndex,
                                        content, new DownReaderQueue.QueueEntity.IOk() {
                                            @Override
                                            public void ok() {
                                                ReaderEngine.getInstance().openChapter(chapterIndex);
                                            }
                                        });
                            }

                        }
                    });
                } else if (ret.optInt("status") == 6) {
                }
            }

            @Override
            public void onConnectionError() {
                // The toast reads "network error".
                Tip.show("网络错误！");
            }
        }, pid, "22", book.getBook_id(), this);
    }

    private void initUpaymentSdk() {

    }

    /**
     * 发起短信支付，并把结果上报服务器
     */
    public void getPayOrderSuccess(final String orderId) {
        // Starts an SMS payment for orderId through the billing SDK. Both outcomes toast the SDK
        // message, log an analytics event and report to the server through paySucceed with the
        // same arguments, except that the last one is 0 on success and 1 on failure. Server status
        // 0 shows "purchase succeeded" and any other status shows "purchase failed".
        BillingSDK.getInstance(this).pay("1609302303", orderId, new IPayCallBack() {
            @Override
            public void isSuccess(boolean isSuccess, String message, PayTypeEnum payTypeEnum) {
                if (isSuccess) {
                    T.showShort(ReadBookActivity2.this, message);
                    MobclickAgent.onEvent(ReadBookActivity2.this, "pay_success");
                    UserRequestHelper.paySucceed(new PaySucceed.Callback() {
                        @Override
                        public void onCallback(JSONObject jsonObject) {
                            if (jsonObject.optInt("status") == 0) {
                                Tip.show("购买成功");
                            } else {
                                Tip.show("购买失败");
                            }
                        }

                        @Override
                        public void onConnectionError() {

                        }
                    }, ReadBookActivity2.this, 10, orderId, 0, 0);
                } else {
                    T.showShort(ReadBookActivity2.this, message);
                    MobclickAgent.onEvent(ReadBookActivity2.this, "pay_failed");
                    UserRequestHelper.paySucceed(new PaySucceed.Callback() {
                        @Override
                        public void onCallback(JSONObject jsonObject) {
                            if (jsonObject.optInt("status") == 0) {
                                Tip.show("购买成功");
                            } else {
                                Tip.show("购买失败");
                            }
                        }

                        @Override
                        public void onConnectionError() {

                        }
                    }, ReadBookActivity2.this, 10, orderId, 0, 1);
                }
            }
        }, PayTypeEnum.SMSPAY, true);
    }

    /**
     * 直充成功回调
     */
    public void paySucceedBack(int coin) {
        // The top-up dialog exists only after showToPayDialog has run, hence the null check.
        if (dialog != null) {
            dialog.dismiss();
        }
        UserDao userDao = new UserDao(this);
        // The new coin value is passed to UserDao.updateCoinAll, and a broadcast with the action
        // string below lets registered receivers react.
        userDao.updateCoinAll(coin);
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so it can finish the share flows it launched from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
