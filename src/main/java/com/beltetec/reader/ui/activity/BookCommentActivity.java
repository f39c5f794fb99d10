/*
 * Shows a book's comment list with pull-down refresh and pull-up paging, and lets the user write a
 * comment in a full-screen popup. BaseActivity's onCreate injects the presenter and adapter
 * factory. This class then binds the views, builds the adapter over a shared CommentCollection and
 * hands the book id to the presenter before initialize. The presenter calls back through the View
 * methods, which append to or replace the collection and notify the adapter. Sending goes through
 * presenter.onSendClicked, after which commentSucceed closes the popup, reloads the list and sets
 * a result.
 */
package com.beltetec.reader.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.ui.presenter.book.BookCommentPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.comment.CommentCollection;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class BookCommentActivity extends BaseActivity implements BookCommentPresenter.View {

    /**
     * Intent extra keys: getLaunchIntent writes both, and onCreate and initContent read them.
     */
    private static String EXTRA_BOOK_ID = "bookid";
    private static String EXTRA_IS_OPEN_BOARD = "is_open_keyboard";
    /**
     * Any component that sends this action makes an open comment screen reload its list through
     * the receiver below.
     */
    public static final String ACTION_ALL_COMMENT_LIST_UPDATE = "更新评论列表";

    @Inject BookCommentPresenter presenter;
    @Inject CommentRendererAdapterFactory adapterFactoryComment;

    @InjectView(R.id.lv_comments) PullToRefreshListView lvComments;
    @InjectView(R.id.fl_loading) FrameLayout flLoading;

    /**
     * Owned by this activity and shared with the adapter; every show method mutates it and then
     * calls notifyDataSetChanged.
     */
    CommentCollection comments;
    RendererAdapter adapter;
    String book_id;

    /**
     * Created on demand by getPopupWindow and set back to null after cancel or a successful send,
     * so the next open starts with an empty input.
     */
    private PopupWindow popupWindow;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ACTION_ALL_COMMENT_LIST_UPDATE))
                presenter.refreshList();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens inside super.onCreate, so presenter and adapterFactoryComment are set
        // before initContent uses them; injectViews must follow setContentView so that lvComments
        // exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
        injectViews();
        initContent();

        // setView and setBook_id come before initialize, so the first load has a view to report to
        // and knows which book to fetch.
        presenter.setView(this);
        presenter.setBook_id(book_id);
        presenter.initialize();
        if (getIntent().getBooleanExtra(EXTRA_IS_OPEN_BOARD, false)) {
            // Posted to the list so the popup is anchored only after the view has been attached to
            // a window.
            lvComments.post(new Runnable() { @Override public void run() { getPopupWindow(); } });
        }
    }

    private void initContent() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerBoradcastReceiver();
        // Requires the launch intent to carry extras, as getLaunchIntent provides; an intent
        // without any would throw here.
        book_id = getIntent().getExtras().getString(EXTRA_BOOK_ID);
        super.initTitleBarWithTitle("全部评论");

        comments = new CommentCollection();
        adapter = adapterFactoryComment.getCommentRendererAdapter(comments);
        PullHeadRefresh.setHeaderLayout(lvComments, new PullHeadRefresh(this));
        // BOTH enables pull down, which calls refreshList, and pull up, which calls nextPage, in
        // the listener below.
        lvComments.setMode(PullToRefreshBase.Mode.BOTH);
        lvComments.setAdapter(adapter);
        lvComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.nextPage();
            }
        });
    }

    public static Intent getLaunchIntent(Context activityContext, String bookid,boolean is_open_keyboard) {
        Intent intent = new Intent(activityContext, BookCommentActivity.class);
        intent.putExtra(EXTRA_IS_OPEN_BOARD, is_open_keyboard);
        intent.putExtra(EXTRA_BOOK_ID, bookid);
        return intent;
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_ALL_COMMENT_LIST_UPDATE);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override protected void onDestroy() {
        // Dismissed before destruction so the popup window is not left attached to a finishing
        // activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns a LinkedList because BaseActivity appends ActivityModule to it.
     */
    @Override protected List<Object> getModules() {
        LinkedList<Object> modules = new LinkedList<>();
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

    }

    @Override public void showEmptyCase() {

    }

    /**
     * Appends without calling onRefreshComplete, unlike showNextPage and showRefresh.
     */
    @Override public void showPage(BookComments bookComments) {
        comments.addAll(bookComments.getComments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNextPage(BookComments bookComments) {
        lvComments.onRefreshComplete();
        comments.addAll(bookComments.getComments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lastPage() {
        // Ends the pull indicator after 100 ms rather than at once; the toast tells the user that
        // no more pages exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvComments.onRefreshComplete();
            }
        }, 100);
        T.showShort(this, "没有更多数据了！");
    }

    @Override
    public void showRefresh(BookComments bookComments) {
        // A refresh replaces the list: clearing before adding keeps old comments from staying
        // alongside the reloaded ones.
        lvComments.onRefreshComplete();
        comments.clear();
        comments.addAll(bookComments.getComments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void commentSucceed() {
        // Nulling the popup makes the next open build a new, empty input; setResult(100) tells the
        // calling activity that a comment was posted.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        T.showShort(this, "评论发送成功！");
        presenter.refreshList();
        setResult(100);
    }

    @OnClick(R.id.ll_write_comment)
    void onSendClicked(View view){
        getPopupWindow();
    }

    /**
     * Inflates input_layout into a full-screen PopupWindow; the true argument makes it focusable
     * so the EditText can take input.
     */
    protected void initPopuptWindow() {
        // 获取自定义布局文件input_layout.xml的视图
        View popupWindow_view = getLayoutInflater().inflate(R.layout.input_layout, null,
                false);
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(popupWindow_view,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, true);

        final TextView tv_input_count = (TextView)popupWindow_view.findViewById(R.id.tv_input_count);
        final EditText et_comment = (EditText) popupWindow_view.findViewById(R.id.et_comment);
        Button btn_send = (Button)popupWindow_view.findViewById(R.id.btn_send);
        Button btn_cancel = (Button)popupWindow_view.findViewById(R.id.btn_cancel);

        et_comment.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;  //监听前的文本
            private int selectionStart;
            private int selectionEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            // The counter shows the current length out of 300. When temp, captured in
            // beforeTextChanged, is longer than 300, the range from one before the cursor to the
            // selection end is deleted. For example, typing a 301st character at the end with the
            // cursor at 301 deletes 300 to 301, leaving 300.
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tv_input_count.setText(number+"/300");

                selectionStart = et_comment.getSelectionStart();
                selectionEnd = et_comment.getSelectionEnd();
                // 超过300字时删去光标前的一个字符
                if(temp.length() > 300) {
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_comment.setText(s);
                    et_comment.setSelection(tempSelection);
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_comment.getText().toString();
                // Blank input is ignored, and the popup stays open until commentSucceed or cancel
                // closes it.
                if(!StringUtils.isNullOrEmpty(content)){
                    presenter.onSendClicked(book_id,content);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * Reuses the existing popup when it is non-null, so one dismissed by any route other than
     * cancel or a successful send reopens with its earlier text; it is shown at the top, anchored
     * to lvComments.
     */
    private void getPopupWindow() {
        if (popupWindow == null) {
            // 初始化PopupWindow的布局
            initPopuptWindow();
        }

        // 设置PopupWindow显示在顶部
        popupWindow.showAtLocation(lvComments, Gravity.TOP, 0, 0);
    }
}
