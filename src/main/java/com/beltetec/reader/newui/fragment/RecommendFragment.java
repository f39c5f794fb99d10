/*
 * Shows a pull-to-refresh list of recommended book groups under a header that holds a poster
 * carousel and four shortcut buttons, and serves as the View for BookRecommendPresenter.
 * onViewCreated builds the header, carousel and list adapter first, then registers the fragment
 * with the presenter and starts it. The presenter sends data back through showPage, showFreeBooks
 * and setCycleAdvertisement, and switches the loading and error overlays. Taps on header
 * shortcuts, list rows and carousel posters go to presenter methods, except poster action 1, which
 * opens a URL directly.
 */
package com.beltetec.reader.newui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.recommend.RecommendBooks;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.newui.widget.cycleviewpage.CycleViewPager;
import com.beltetec.reader.newui.widget.cycleviewpage.InitCycleView;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookRecommendPresenter;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class RecommendFragment extends BaseFragment implements BookRecommendPresenter.View {

    @Inject
    BookRecommendPresenter presenter;

    @InjectView(R.id.fl_loading) FrameLayout flLoading;
    @InjectView(R.id.fl_connect_error) FrameLayout flConnectError;

    @InjectView(R.id.lv_recommend) PullToRefreshListView lv_recommend;

    private QuickAdapter<RecommendBooks> adapter;
    private InitCycleView cycleView;
    private CycleViewPager cycleViewPager;
    private View headerView;
    ViewHelper viewHelper;

    /**
     * Sends each of the four header shortcuts to its presenter method by view id; taps on any
     * other id are ignored.
     */
    private View.OnClickListener clickListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_manlike:
                    presenter.onManLikeClicked();
                    break;
                case R.id.ll_girllike:
                    presenter.onGrilLikeClicked();
                    break;
                case R.id.ll_recharge:
                    presenter.onPayRecordClicked();
                    break;
                case R.id.ll_sign:
                    presenter.onSignClicked();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_recommend_book;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setView and initialize, because presenter callbacks use adapter
        // (showPage) and cycleView (setCycleAdvertisement), and both are created here.
        initView();
        presenter.setView(this);
        presenter.initialize();
    }

    private void initView() {
        // The header is inflated without a parent, so its views are bound through ViewHelper and
        // not through the fragment's own ButterKnife fields.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.header_recommend, null);
        viewHelper = new ViewHelper(headerView);
        // Must come before initCycle, which passes cycleViewPager to InitCycleView.
        cycleViewPager = new CycleViewPager(getActivity(), viewHelper.ll_viewpage);
        PullHeadRefresh.setHeaderLayout(lv_recommend, new PullHeadRefresh(getContext()));
        lv_recommend.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The false argument makes the header row not selectable. The header takes ListView
        // position 0, but the adapter positions in convert do not count it.
        lv_recommend.getRefreshableView().addHeaderView(headerView, null, false);
        initCycle();

        viewHelper.ll_manlike.setOnClickListener(clickListener);
        viewHelper.ll_girllike.setOnClickListener(clickListener);
        viewHelper.ll_recharge.setOnClickListener(clickListener);
        viewHelper.ll_sign.setOnClickListener(clickListener);

        // The id arrays are matched by index. Type slot i shows getTypes().get(i). Indices 0 to 3
        // of booksNameIdArr are the cover captions and indices 4 to 7 are the text-line titles.
        // Title slot i uses booksLineArr[i-4] as its divider.
        final int[] rtIdArr = {R.id.tv_recommend_type1,R.id.tv_recommend_type2,R.id.tv_recommend_type3,R.id.tv_recommend_type4};
        final int[] booksNameIdArr = {R.id.tv_recommend_book1,R.id.tv_recommend_book2,R.id.tv_recommend_book3,R.id.tv_recommend_book4
                 ,R.id.tv_recommend_book_title1,R.id.tv_recommend_book_title2,R.id.tv_recommend_book_title3,R.id.tv_recommend_book_title4};
        final int[] booksIdArr = {R.id.ll_recommend_book1,R.id.ll_recommend_book2,R.id.ll_recommend_book3,R.id.ll_recommend_book4};
        final int[] booksIconArr = {R.id.img_recommend_book1,R.id.img_recommend_book2,R.id.img_recommend_book3,R.id.img_recommend_book4};
        final int[] booksLineArr = {R.id.view_line1,R.id.view_line2,R.id.view_line3,R.id.view_line4};
        adapter = new QuickAdapter<RecommendBooks>(getContext(), R.layout.item_recommend_listview) {
            @Override protected void convert(BaseAdapterHelper helper, final RecommendBooks item) {
                // Maps the tapped tag back to its index, so tv_recommend_type3 opens
                // getTypes().get(2).
                View.OnClickListener typeClick = new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        for (int i = 0; i< rtIdArr.length; i++){
                            if(rtIdArr[i]==v.getId()){
                                presenter.onBookTypeClicked(item.getTypes().get(i));
                                break;
                            }
                        }
                    }
                };
                View.OnClickListener bookClick = new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        boolean flag = false;
                        // Looks first among the four cover containers. If none matches, it looks
                        // among title indices 4 to 7, where tv_recommend_book_title2 at index 5
                        // opens getBooks().get(5).
                        for (int i = 0; i< booksIdArr.length; i++){
                            if(booksIdArr[i]==v.getId()){
                                presenter.onBookClicked(item.getBooks().get(i).getBook_id());
                                flag = true;
                                break;
                            }
                        }
                        if(!flag)
                            for (int i = 4; i< booksNameIdArr.length; i++){
                                if(booksNameIdArr[i]==v.getId()){
                                    presenter.onBookClicked(item.getBooks().get(i).getBook_id());
                                    break;
                                }
                            }
                    }
                };
                //更多相似推荐点击事件
                helper.setOnClickListener(R.id.ll_more_recommend,new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Opens a BookType made from this group's own type id and title, passing 2
                        // as the third value.
                        BookType bookType = new BookType(item.getType_id(),
                                item.getTitle(),2);
                        presenter.onMoreRecommendClicked(bookType);
                    }
                });

                //init data
                if(helper.getPosition()==0){
                    // Adapter position 0 never shows type tags, whatever the row's data.
                    helper.setVisible(R.id.ll_book_types, false);
                }else {
                    helper.setVisible(R.id.ll_book_types, true);
                    if(item.getTypes()!=null&&item.getTypes().size()>0){
                        for(int i = 0; i< rtIdArr.length; i++){
                            if(i< item.getTypes().size()){
                                String typeName = item.getTypes().get(i).getType_name();
                                // Names longer than two characters are cut to their first two, so
                                // a four-character type name shows as two.
                                if (typeName.length()>2) typeName = typeName.substring(0,2);
                                helper.setText(rtIdArr[i],typeName);
                                helper.setVisible(rtIdArr[i], true);
                                helper.setOnClickListener(rtIdArr[i],typeClick);
                            }else {
                                helper.setVisible(rtIdArr[i], false);
                            }
                        }
                    }else{
                        helper.setVisible(R.id.ll_book_types, false);
                    }
                }

                if(item.getBooks()!=null&&item.getBooks().size()>0){
                    helper.setVisible(R.id.ll_item_recommend, true);
                    // Walks all eight slots. With 6 books, slots 0 to 3 show a cover with name and
                    // image, slots 4 and 5 show "【type】name" lines with their dividers, and slots
                    // 6 and 7 are hidden along with their dividers.
                    for(int i = 0; i< booksNameIdArr.length; i++){
                        if(i< item.getBooks().size()){
                            if(i<4){
                                helper.setText(booksNameIdArr[i],item.getBooks().get(i).getBook_name())
                                        .setImageUrl(booksIconArr[i],item.getBooks().get(i).getCover());
                                helper.setVisible(booksIdArr[i], true);
                                helper.setOnClickListener(booksIdArr[i],bookClick);
                            }else{
                                helper.setText(booksNameIdArr[i],"【"+ item.getBooks().get(i).getType_name()+"】"+
                                        item.getBooks().get(i).getBook_name());
                                helper.setVisible(booksNameIdArr[i], true);
                                helper.setVisible(booksLineArr[i-4], true);

                                helper.setOnClickListener(booksNameIdArr[i],bookClick);
                            }
                        }else{
                            if(i<4){
                                helper.setVisible(booksIdArr[i],false);
                            }else{
                                helper.setVisible(booksNameIdArr[i], false);
                                helper.setVisible(booksLineArr[i-4], false);
                            }
                        }
                    }
                }else{
                    // A row with a null or empty book list hides the whole book area but still
                    // shows its title.
                    helper.setVisible(R.id.ll_item_recommend,false);
                }
                helper.setText(R.id.tv_title,item.getTitle());
                // Runs after the loop: the fourth cover slot shows only when there is a fourth book.
                helper.setVisible(R.id.ll_recommend_book4, item.getBooks() != null && item.getBooks().size() > 3);

            }
        };
        lv_recommend.setAdapter(adapter);
        setRefresh();
    }

    private void setRefresh() {
        // Only the pull-down callback does anything, because the list mode is PULL_FROM_START. The
        // presenter is expected to call onRefreshFinish to stop the spinner.
        lv_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * Tapping the loading overlay hides it only; any load in progress goes on.
     */
    @OnClick (R.id.fl_loading) public void closeLoading() {
        hideLoading();
    }

    private void initCycle() {
        cycleView = new InitCycleView(cycleViewPager, getActivity());
        cycleView.setOnImageViewClick(new InitCycleView.OnImageCycleListener() {
            @Override public void onImageClick(Poster poster, int position , View imageView) {

                // Poster taps are handled only while the pager is cycling. Action 1 opens the
                // action string as a URL, 2 opens it as a book id, 4 opens the pay record, and 5
                // opens it as a book type. Any other action id does nothing.
                if (cycleViewPager.isCycle()) {
                    position = position - 1;

                    if (poster.getAction_id() == 1) {
                        jumpAD(poster.getAction());
                    } else if (poster.getAction_id() == 2) {
                        presenter.onBookClicked(poster.getAction());
                    }else if(poster.getAction_id() == 4){
                        presenter.onPayRecordClicked();
                    }else if(poster.getAction_id() == 5){
                        BookType bookType = new BookType(poster.getAction(),"书籍",2);
                        presenter.onBookTypeClicked(bookType);
                    }
                }
            }
        });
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

    @Override public void hideConnectionErrorMessage() {
        flConnectError.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFinish() {
        // Stops the pull-to-refresh indicator that onPullDownToRefresh started.
        lv_recommend.onRefreshComplete();
    }

    @OnClick (R.id.btn_reload) void onReloadClicked(View v) {
        // Reloading runs the presenter's whole initialize sequence again, rather than refreshList.
        presenter.initialize();
    }

    @Override public void showPage(List<RecommendBooks> books) {
        // Appends to the rows already shown. showFreeBooks clears the adapter, so calling it after
        // showPage would drop these rows.
        adapter.addAll(books);
    }

    @Override public void showFreeBooks(RecommendBooks books) {
        // Leaves one group as the first row, so it gets the adapter-position-0 layout without type
        // tags.
        adapter.clear();
        adapter.add(books);
    }

    @Override public void setCycleAdvertisement(List<Poster> ad_info) {
        cycleView.initialize(ad_info);
    }
    @Override
    public void setSingleAdvertisement(String url) {

    }
    /**
     * A null or empty URL does nothing. Errors from parsing the URL or starting the activity, such
     * as no app that can handle it, are caught and printed.
     */
    public void jumpAD(String url) {
        try {
            if (url != null && url.length() >= 1) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Page tracking follows the visibility hint rather than onResume or onPause, so each show
        // or hide of the page inside a pager is recorded.
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("RecommendFragment");
        } else {
            MobclickAgent.onPageEnd("RecommendFragment");
        }
    }

    /**
     * Holds the header views, which are bound separately because the header is inflated on its own
     * and is not part of the fragment's layout.
     */
    class ViewHelper {

        @InjectView(R.id.ll_viewpage) LinearLayout ll_viewpage;
        @InjectView(R.id.ll_manlike) LinearLayout ll_manlike;//男生最爱
        @InjectView(R.id.ll_girllike) LinearLayout ll_girllike;//女生最爱
        @InjectView(R.id.ll_recharge) LinearLayout ll_recharge;//充值记录
        @InjectView(R.id.ll_sign) LinearLayout ll_sign;//每日签到

        public ViewHelper(View view) {
            // Binds through the generated RecommendFragment$ViewHelper$$ViewInjector, so every
            // header id must exist in the view passed in.
            ButterKnife.inject(this, view);
        }

    }

}
