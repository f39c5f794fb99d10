/*
 * Shows one book's detail page: cover and metadata, an expandable description, a chapter list,
 * comments and recommended books. The book id comes from the launch intent. After the views are
 * bound, the presenter is given the view and the id and asked to load. The presenter answers
 * through the View callbacks, and showPage stores the loaded book in a field that every button
 * handler then passes back to the presenter. Loading is asked for again on each resume, on reload,
 * on a comment-update broadcast and on some activity results. Outcomes of shelf prompts and
 * chapter picks are sent back to the presenter.
 */
package com.beltetec.reader.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;
import com.thin.downloadmanager.DownloadStatusListener;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.widget.cornerdialog.CustomDialog;
import com.beltetec.reader.ui.presenter.book.BookDetailPresenter;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.book.BookCollection;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory;
import com.beltetec.reader.ui.renderer.comment.CommentCollection;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SDCardUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.util.ZIP;
import com.beltetec.reader.zy.bb.R;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class BookDetailActivity extends BaseActivity implements BookDetailPresenter.View {
    /**
     * The same string is used for the receiver's filter and for the check in onReceive, so a
     * sender must broadcast exactly this action to trigger a reload.
     */
    public static final String ACTION_COMMENT_LIST_UPDATE = "评论列表更新";
    private static final int SHRINK_UP_STATE = 0x1;
    private static final int SPREAD_STATE = 0x2;
    @Inject
    CommentRendererAdapterFactory adapterFactoryComment;
    @Inject
    BookSelectRendererAdapterFactory adapterFactory1;
    @Inject
    BookDetailPresenter presenter;
    @InjectView(R.id.ll_title)
    LinearLayout llTitle;
    @InjectView(R.id.tv_title_other)
    TextView tvTitleOther;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.lv_book_comment)
    NoScrollListView lvBookComment;
    @InjectView(R.id.gv_m1_books)
    NoScrollGridView gvM1Books;
    @InjectView(R.id.ll_book_detail)
    LinearLayout llBookDetail;
    @InjectView(R.id.sv_content)
    ScrollView svContent;
    @InjectView(R.id.ll_more_comment)
    LinearLayout ll_more_comment;
    @InjectView(R.id.fl_connect_error)
    FrameLayout flConnectError;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;

    ViewHolderBook viewHolderBook;
    private View emptyView;

    /**
     * Null until the first showPage, so any handler that fires before loading finishes passes null
     * to the presenter.
     */
    Book book;
    String bookid;
    /**
     * Key shared by getLaunchIntent and initContent; both must use the same key or bookid is read
     * as null.
     */
    private static String EXTRA_BOOK_ID = "bookid";
    /**
     * Per instance, so each screen opened starts with the description collapsed.
     */
    private int mState = SHRINK_UP_STATE;
    /**
     * Created once in initDirListView; each showPage replaces its contents instead of creating a
     * new adapter.
     */
    private QuickAdapter<Dir> dirAdapter;
    private CustomDialog dialog;

    /**
     * Building the intent here ensures the extra that initContent requires is present.
     */
    public static Intent getLaunchIntent(Context activityContext,String bookid) {
        Intent intent = new Intent(activityContext, BookDetailActivity.class);
        return intent.putExtra(EXTRA_BOOK_ID, bookid);
    }

    /**
     * The order matters: views must be bound before initContent touches them, and initContent must
     * set bookid before the presenter receives it. With initialize also running in onResume, a
     * fresh start asks for the page twice.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        injectViews();
        initContent();

        presenter.setView(this);
        presenter.setBookid(bookid);
        presenter.initialize();
    }

    private void initContent(){
        registerBoradcastReceiver();
        llTitle.setVisibility(View.GONE);
        tvTitleOther.setVisibility(View.VISIBLE);
        // getExtras returns null for an intent with no extras, which makes this line throw. The
        // activity therefore needs an intent built by getLaunchIntent.
        bookid = getIntent().getExtras().getString(EXTRA_BOOK_ID);
        // The holder binds its fields inside llBookDetail, so that view must already be injected.
        viewHolderBook = new ViewHolderBook(llBookDetail);
        // Inflated once with no parent and reused across loads, so showPage can add and remove
        // this same header object.
        emptyView = getLayoutInflater().inflate(R.layout.empty_comment_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onCommentMoreClicked(bookid, false);
            }
        });

        // Must follow the holder's creation, because the chapter list view lives in it.
        initDirListView();
    }

    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_COMMENT_LIST_UPDATE)) {
                presenter.initialize();
            }
        }
    };

    //注册广播接收器
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_COMMENT_LIST_UPDATE);
        // Registered in initContent and unregistered in onDestroy. These two must stay paired,
        // since unregistering a receiver that was never registered throws.
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick(R.id.iv_back) void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.ll_more_comment) void onCommentMoreClicked(View view) {
        presenter.onCommentMoreClicked(bookid, false);
    }

    @OnClick(R.id.rl_book_dir) void onBookDirClicked(View view) {
        presenter.onBookDirClicked(book);
    }

    @OnClick(R.id.tv_comment) void onSendCommentClicked(View view) {
        presenter.onCommentClicked(bookid,true);
    }

    /**
     * The read button and the cover send the same request to the presenter.
     */
    @OnClick(R.id.btn_read) void onReadClicked(View view) {
        presenter.onReadClicked(book, true);
    }

    @OnClick(R.id.iv_cover) void onCoverClicked(View view) {
        presenter.onReadClicked(book,true);
    }

    /**
     * Toggles the description between four lines and no limit. The state starts collapsed, so the
     * first tap sets Integer.MAX_VALUE with an up arrow and the second restores four lines with a
     * down arrow.
     */
    @OnClick(R.id.rl_content) void onMoreContentClicked(View view) {
        if (mState == SHRINK_UP_STATE) {
            viewHolderBook.tvBookDetailAll.setMaxLines(Integer.MAX_VALUE);
            viewHolderBook.img_more_conent.setImageResource(R.drawable.arrow_up);
            mState = SPREAD_STATE;
        } else if (mState == SPREAD_STATE) {
            viewHolderBook.tvBookDetailAll.setMaxLines(4);
            viewHolderBook.img_more_conent.setImageResource(R.drawable.arrow_down);
            mState = SHRINK_UP_STATE;
        }
    }

    @OnClick(R.id.ll_more_dir) void onMoreDirClicked(View view) {
        presenter.onBookDirClicked(book);
    }

    @OnClick(R.id.ib_add_bookrack) void onAddBookrackClicked(View view) {
        presenter.addBookRack(book);
    }

    /**
     * Modules added to the object graph for this screen; these must supply the presenter and the
     * two adapter factories injected above.
     */
    @Override protected List<Object> getModules() {
        LinkedList<Object> modules;
        modules = new LinkedList<>();
        modules.add(new BookUIModule());
        modules.add(new UserUIModule());
        return modules;
    }

    @Override public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override public void showConnectionErrorMessage() {
        flConnectError.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_reload) void onReloadClicked(View view) {
        presenter.initialize();
    }

    @Override public void showEmptyCase() {

    }

    /**
     * Called with each loaded page. It clears the error layer and then redraws comments,
     * recommended books, book fields and the chapter list from the page.
     */
    @Override public void showPage(BookDetailPage bookDetailPage) {
        flConnectError.setVisibility(View.GONE);
        CommentCollection comments = new CommentCollection(bookDetailPage.getBook().getComment().getComments());
        // With no comments, the empty view is shown as a tappable header and the "more comments"
        // row is hidden. Every load comes here (each resume reloads), so the header is added once.
        if (comments.size() == 0) {
            // The header-count check keeps the empty view from being added a second time.
            if (lvBookComment.getHeaderViewsCount() == 0) lvBookComment.addHeaderView(emptyView);
            ll_more_comment.setVisibility(View.GONE);
        } else {
            lvBookComment.removeHeaderView(emptyView);
            ll_more_comment.setVisibility(View.VISIBLE);
        }
        lvBookComment.setAdapter(adapterFactoryComment.getCommentRendererAdapter(comments));
        adapterFactoryComment.getCommentRendererAdapter(comments).notifyDataSetChanged();
        lvBookComment.invalidateViews();

        // Recommended books get a new adapter on every load.
        BookCollection books = new BookCollection(bookDetailPage.getRec_books());
        gvM1Books.setAdapter(adapterFactory1.getBookSelectRendererAdapter(books));

        // From here on, the click handlers and the download listener use this book.
        book = bookDetailPage.getBook();
        Picasso.with(this).load(book.getCover()).placeholder(R.drawable.default_conver).into(viewHolderBook.ivCover);
        viewHolderBook.tvBookName.setText(book.getBook_name());
        tvTitle.setText(book.getBook_name());
        viewHolderBook.tvBookAuthor.setText(String.format(getString(R.string.author), book.getAuthor()));
        viewHolderBook.tvBookPrice.setText(String.format(getString(R.string.price), book.getPrice()));
        viewHolderBook.tvChapterNewest.setText(String.format(getString(R.string.newest_chapter), book.getNewest_chapter()));
        viewHolderBook.tvType.setText(book.getType_name());
        viewHolderBook.tvBookDetailAll.setText(String.format(getString(R.string.content),book.getDetail()));
        viewHolderBook.tvChapterCount.setText(String.format(getString(R.string.chapter_count),book.getChapter_count()));
        tvCommentCount.setText(String.format(getString(R.string.comment_count),book.getComment().getCount()));
        tvCommentCount.invalidate();
        // Integer.valueOf throws on a null or non-numeric value. 0 and 1 pick one of two labels,
        // and any other value keeps the previous text.
        int end_type = Integer.valueOf(book.getEnd_type());
        if (end_type == 0) {
            viewHolderBook.tvIsEnd.setText("完结");
        } else if (end_type == 1) {
            viewHolderBook.tvIsEnd.setText("连载");
        }
        // A null flag leaves the button as it was. "0" shows the add-to-shelf button, "1" hides
        // it, and any other number changes nothing.
        if (book.getIs_local() != null) {
            int is_local = Integer.valueOf(book.getIs_local());
            if (is_local == 0) {
                viewHolderBook.ibAddBookrack.setVisibility(View.VISIBLE);
            } else if (is_local == 1) {
                viewHolderBook.ibAddBookrack.setVisibility(View.GONE);
            }
        }

        // A price of "0" is checked before the special flag. A book with price "0" and flag 1
        // shows the free icon, a book with flag 1 and price "12" shows the special-price icon, and
        // all others hide the icon.
        if (book.getIs_special_price() == 1 || (book.getPrice() != null && book.getPrice().equals("0"))) {
            viewHolderBook.ivSpecialPrice.setVisibility(View.VISIBLE);
            if (book.getPrice() != null && book.getPrice().equals("0")) {
                viewHolderBook.ivSpecialPrice.setImageResource(R.drawable.free_icon);
            } else if (book.getIs_special_price() == 1){
                viewHolderBook.ivSpecialPrice.setImageResource(R.drawable.special_price_icon);
            }
        } else {
            viewHolderBook.ivSpecialPrice.setVisibility(View.GONE);
        }

        dirAdapter.replaceAll(book.getChapter_list());
    }

    /**
     * Reloads on every return to the screen. The presenter is injected before onCreate's body
     * runs, so the null check only guards the case where injection did not happen.
     */
    @Override protected void onResume() {
        super.onResume();

        if (presenter != null)
            presenter.initialize();
    }

    /**
     * Setting the local flag to "1" stops a later request-1003 result from offering the shelf
     * prompt again. The broadcast lets other screens listening for this action update.
     */
    @Override public void addBookCallback() {
        T.showShort(this,"加入书架成功！");
        book.setIs_local("1");
        viewHolderBook.ibAddBookrack.setVisibility(View.GONE);
        Intent mIntent = new Intent("添加书籍");
        //发送广播
        sendBroadcast(mIntent);
    }

    @Override public void addPraiseCallback() {

    }

    /**
     * Every row shows the chapter name and always makes the tv_ffree view visible.
     */
    private void initDirListView() {
        dirAdapter = new QuickAdapter<Dir>(mContext, R.layout.item_book_bookmark) {
            @Override
            protected void convert(BaseAdapterHelper helper, Dir item) {
                helper.setText(R.id.tv_chapter, item.getPname());
                helper.setVisible(R.id.tv_ffree, true);
            }
        };
        viewHolderBook.lv_book_dir.setAdapter(dirAdapter);

        viewHolderBook.lv_book_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                enterReaderBook(position);
            }
        });
    }

    /**
     * Chapters are passed 1-based, so a tap on the first row (position 0) sends chapter 1.
     */
    public void enterReaderBook(int position){
        Intent intent = new Intent(this, ReadBookActivity2.class);
        intent.putExtra("book",book);
        intent.putExtra("chapter",position + 1);
        startActivity(intent);
    }

    /**
     * super is not called, so only these three request codes get a response. 1001 reads the
     * returned extras, so data must be non-null when the result code is 100. 1003 needs book to be
     * loaded, or the null book throws.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1002:
                if (resultCode == 100) {
                    presenter.initialize();
                }
                break;
            case 1001:
                if (resultCode==100) {
                    Bundle extras = data.getExtras();
                    String chapterid = extras.getString("pid");
                    String pname = extras.getString("chapter");
                    boolean comefromdir = extras.getBoolean("comefromdir");
                    presenter.onReadClickedDir(book, chapterid, pname, comefromdir);
                }
                break;
            case 1003:
                // The prompt appears only when the local flag is present and parses to 0. parseInt
                // throws on a non-numeric flag.
                if ((book.getIs_local() != null) && (Integer.parseInt(book.getIs_local())==0)) {
                    showDialog();
                }
                break;
        }
    }

    /**
     * "No" only closes the dialog, while "yes" closes it and asks the presenter to add the current
     * book to the shelf.
     */
    private void showDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle("提示")
                .setMessage("是否加入书架？")
                .setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                presenter.addBookRack(book);

                            }
                        });
        // The dialog must be stored in the field before setDialogHeight runs, since that method
        // reads it from the field.
        dialog = customBuilder.create();
        setDialogHeight();
        dialog.show();
    }

    /**
     * Only the width is changed, to 80% of the display width with the fraction truncated; a
     * 1080-pixel-wide display gives 864. The height keeps its existing value.
     */
    private void setDialogHeight() {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
    }


    /**
     * Holds the views of the book-information block; the constructor binds them inside the given
     * view through the generated ViewHolderBook injector.
     */
    static class ViewHolderBook {
        @InjectView(R.id.iv_cover)
        ImageView ivCover;
        @InjectView(R.id.tv_book_name)
        TextView tvBookName;
        @InjectView(R.id.tv_book_author)
        TextView tvBookAuthor;
        @InjectView(R.id.tv_book_price)
        TextView tvBookPrice;
        @InjectView(R.id.tv_chapter_newest)
        TextView tvChapterNewest;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_is_end)
        TextView tvIsEnd;
        @InjectView(R.id.ib_add_bookrack)
        Button ibAddBookrack;
        @InjectView(R.id.rl_book_dir)
        RelativeLayout rlBookDir;
        @InjectView(R.id.tv_title_catalog)
        TextView tvTitleCatalog;
        @InjectView(R.id.tv_chapter_count)
        TextView tvChapterCount;
        @InjectView(R.id.tv_book_detail_all)
        TextView tvBookDetailAll;
        @InjectView(R.id.iv_special_price)
        ImageView ivSpecialPrice;
        @InjectView(R.id.lv_book_dir)
        NoScrollListView lv_book_dir;
        @InjectView(R.id.ll_more_dir)
        LinearLayout ll_more_dir;
        @InjectView(R.id.img_more_conent)
        ImageView img_more_conent;

        ViewHolderBook(View view) {
            ButterKnife.inject(this, view);
        }

    }


    /**
     * On completion, the zip named after bookid is unpacked from the app folder on the SD card
     * into the book's reading path.
     */
    class MyDownLoadStatusListener implements DownloadStatusListener {
        @Override
        public void onDownloadComplete(int id) {
            try {
                ZIP.UnZipFolder(SDCardUtils.getSDCardPath() + ".Acmebooks_" + File.separator + bookid +".zip", ReaderUtils.getBookPath(bookid));
            } catch (Exception e) {
                e.printStackTrace();
                // Any unpack failure is printed and ends the callback before reading or shelf
                // changes happen.
                return;
            }
            // Reading and the shelf add run only after a successful unpack.
            presenter.onReadClicked(book, false);
            presenter.addBookRack(book);
        }

        @Override
        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
            // A failed download shows only a short message; no state on the screen changes.
            T.showShort(BookDetailActivity.this,"下载失败！");
        }

        @Override
        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

        }
    }
}
