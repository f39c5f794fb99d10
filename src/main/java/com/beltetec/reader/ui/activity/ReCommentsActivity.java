/*
 * Shows one comment with its replies in a pull-to-refresh list and lets the user reply to it or
 * toggle a praise on it. onCreate binds views, builds the list adapter over commentCollection and
 * the header row, then hands the comment id to ReCommentsPresenter and starts it. The presenter
 * calls back through the View methods here. showPage, showRefresh and showNextPage all write into
 * the one commentCollection that backs the adapter, and showPage also fills the header from the
 * comment it carries. Reply and praise actions update that comment and its header views locally,
 * and their success callbacks send broadcasts.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.ui.presenter.book.ReCommentsPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.comment.CommentCollection;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ReCommentsActivity extends BaseActivity implements ReCommentsPresenter.View {

    /**
     * Key shared by getLaunchIntent and initContent for the comment id extra.
     */
    private static final String EXTRA_COMMENT_ID = "comment_id";

    @Inject
    ReCommentsPresenter presenter;
    @Inject
    CommentRendererAdapterFactory adapterFactoryComment;
    @InjectView(R.id.lv_re_comments)
    PullToRefreshListView lvReComments;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * The adapter is built over this exact instance, so the list changes only by mutating it in
     * place and calling notifyDataSetChanged; assigning a new collection would leave the adapter
     * on the old one.
     */
    CommentCollection commentCollection = new CommentCollection();
    ViewHolderHeader viewHolderHeader ;
    RendererAdapter adapter;
    /**
     * Read from the launch intent in initContent and passed to the presenter before initialize.
     */
    String comment_id;
    /**
     * Null until showPage runs. initHeadView, commentSucceed, the praise branch and the reply send
     * key all dereference it, so they depend on the first page having arrived.
     */
    Comment comment;


    /**
     * Holds the views of the header row above the replies; the constructor binds them into this
     * holder through ButterKnife.
     */
    static class ViewHolderHeader{
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.et_content)
        EditText etContent;
        @InjectView(R.id.tv_count_comment)
        TextView tvCountComment;
        @InjectView(R.id.iv_praise_icon)
        ImageView ivPraiseIcon;
        @InjectView(R.id.tv_count_praise)
        TextView tvCountPraise;
        @InjectView(R.id.ll_input)
        LinearLayout llInput;

        ViewHolderHeader(View view) {
            ButterKnife.inject(this, view);
        }
    }




    /**
     * Create an intent to navigate to this activity.
     *
     * @param activityContext a context from the activity that is navigating to this one
     */
    public static Intent getLaunchIntent(Context activityContext, String comment_id) {
        Intent intent = new Intent(activityContext, ReCommentsActivity.class);
        // The id is stored under EXTRA_COMMENT_ID, which initContent reads back.
        return intent.putExtra(EXTRA_COMMENT_ID, comment_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_comments);
        // initContent dereferences the @InjectView fields, so the views are bound first.
        injectViews();
        initContent();
        // setView and setComment_id come before initialize, and comment_id is only set once
        // initContent has read it, so these lines stay in this order.
        presenter.setView(this);
        presenter.setComment_id(comment_id);
        presenter.initialize();
    }

    private void initContent(){
        tvTitle.setText("评论页");
        // getExtras returns null for an intent with no extras, so this expects the intent built by
        // getLaunchIntent.
        comment_id = getIntent().getExtras().getString(EXTRA_COMMENT_ID);
        adapter = adapterFactoryComment.getCommentRendererAdapter(commentCollection);
        PullHeadRefresh.setHeaderLayout(lvReComments, new PullHeadRefresh(this));
        // BOTH enables pulling down and pulling up; the listener below maps them to refreshList
        // and nextPage.
        lvReComments.setMode(PullToRefreshBase.Mode.BOTH);
        lvReComments.setAdapter(adapter);
        lvReComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.nextPage();
            }
        });
        // The header reuses the item_book_comment layout and is added as a ListView header, so it
        // scrolls with the replies but is not part of commentCollection.
        View head_view = getLayoutInflater().inflate(R.layout.item_book_comment, null);
        lvReComments.getRefreshableView().addHeaderView(head_view);
        viewHolderHeader = new ViewHolderHeader(head_view);
        // Both header areas share headClickLister, which tells them apart by view id.
        head_view.findViewById(R.id.ll_comment).setOnClickListener(headClickLister);
        head_view.findViewById(R.id.ll_praise).setOnClickListener(headClickLister);
        // The keyboard's send key on the reply box sends the reply.
        viewHolderHeader.etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Passes on anything that is neither the send action nor a key-down event. A keyboard
            // send action or a pressed key sends the reply, and the key-up that follows is left
            // unhandled.
            if (actionId != EditorInfo.IME_ACTION_SEND
                    && (event == null || event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            // The reply targets the header comment's id with the box's current text;
            // commentSucceed clears the box afterwards.
            presenter.replayComment(comment.getComment_id(), v.getText().toString());
            return true;
        });
    }

    private void initHeadView(){
        viewHolderHeader.tvUserName.setText(comment.getUser_name());
        // The content string resource is a format pattern, and the comment text fills its
        // placeholder.
        viewHolderHeader.tvContent.setText(String.format(getResources().getString(R.string.content), comment.getContent()));
        // Counts are kept as strings on Comment and shown as they are.
        viewHolderHeader.tvCountPraise.setText(comment.getPraise_count());
        viewHolderHeader.tvCountComment.setText(comment.getRe_count());
        viewHolderHeader.ivPraiseIcon.setImageResource(comment.is_add() ? R.drawable.has_praise_icon : R.drawable.praise_icon);
        // create_time is shown as a date only, in yyyy-MM-dd form.
        viewHolderHeader.tvTime.setText(StringUtils.getDataFormatStr(comment.getCreate_time(), "yyyy-MM-dd"));
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        // UserUIModule is the only module this screen adds.
        modules.add(new UserUIModule());
        return modules;
    }

    @OnClick(R.id.iv_back)
    void onFinishClicked(View v) {
        finish();
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(BookComments bookComments) {
        // getBook supplies the comment shown in the header; the replies come from getComments.
        comment = bookComments.getBook();
        initHeadView();
        // addAll runs without a clear, so a second showPage would append to the rows already
        // present.
        commentCollection.addAll(bookComments.getComments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNextPage(BookComments bookComments) {
        // Ends the pull-up indicator before the new rows are appended.
        lvReComments.onRefreshComplete();
        commentCollection.addAll(bookComments.getComments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lastPage() {
        // The refresh indicator is closed 100 ms later through a Handler on the calling thread's
        // looper, while the no_more_data message is shown at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvReComments.onRefreshComplete();
            }
        }, 100);
        T.showShort(this, getResources().getString(R.string.no_more_data));
    }

    @Override
    public void showRefresh(BookComments bookComments) {
        // Pull-down refresh replaces the rows: it clears first, then adds the fresh page.
        lvReComments.onRefreshComplete();
        commentCollection.clear();
        commentCollection.addAll(bookComments.getComments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void commentSucceed() {
        T.showShort(this,"回复评论成功！");
        viewHolderHeader.etContent.setText("");
        // The reply count is parsed, raised by one and stored back as text, e.g. "4" becomes "5";
        // the text must be a plain integer or Integer.valueOf throws.
        comment.setRe_count(String.valueOf(Integer.valueOf(comment.getRe_count()) + 1));
        viewHolderHeader.tvCountComment.setText(comment.getRe_count());
        // Reloads the list so the new reply shows among the rows.
        presenter.refreshList();
        // Sends two broadcasts under two different action strings, with nothing else attached to
        // them.
        Intent mIntent = new Intent("评论列表更新");
        sendBroadcast(mIntent);
        Intent mIntent_o = new Intent("更新评论列表");
        sendBroadcast(mIntent_o);
    }

    @Override
    public void commentFail() {
        T.showShort(this, "评论回复失败！");
    }

    @Override
    public void addPraiseSucceed() {
        // Result code 100 is left for an activity that started this one for a result.
        setResult(100);
        Intent mIntent = new Intent("评论列表更新");
        sendBroadcast(mIntent);
        Intent mIntent_o = new Intent("更新评论列表");
        sendBroadcast(mIntent_o);
    }

    /**
     * This field initializer runs during construction, before onCreate, so the listener already
     * exists when initContent attaches it.
     */
    View.OnClickListener headClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_comment:
                    // Tapping the comment area only reveals the reply input; sending happens
                    // through the editor action on etContent.
                    viewHolderHeader.llInput.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_praise:
                    // When is_add is true, the tap sends false to the presenter, swaps to the
                    // plain icon and lowers the count, e.g. "7" to "6". Otherwise it sends true,
                    // shows the filled icon and raises the count. The header changes right away,
                    // without waiting for addPraiseSucceed.
                    if(comment.is_add()){
                        presenter.onPraiseClicked(comment.getComment_id(), false);
                        viewHolderHeader.ivPraiseIcon.setImageResource(R.drawable.praise_icon);
                        comment.setPraise_count(String.valueOf(Integer.valueOf(comment.getPraise_count()) - 1));
                        viewHolderHeader.tvCountPraise.setText(comment.getPraise_count());
                        comment.setIs_add(false);
                    }else {
                        presenter.onPraiseClicked(comment.getComment_id(), true);
                        viewHolderHeader.ivPraiseIcon.setImageResource(R.drawable.has_praise_icon);
                        comment.setPraise_count(String.valueOf(Integer.valueOf(comment.getPraise_count()) + 1));
                        viewHolderHeader.tvCountPraise.setText(comment.getPraise_count());
                        comment.setIs_add(true);
                    }
                    break;
            }
        }
    };
}
