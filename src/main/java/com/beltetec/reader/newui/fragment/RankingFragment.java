/*
 * Ranking screen that shows a header of top books above a pull-to-refresh list of ranking
 * categories. Once its view exists it builds the adapter and header, registers itself with the
 * injected BookRankPresent and asks it to initialize. The presenter then drives the loading, error
 * and refresh-finish callbacks and delivers a RankList through setData. setData keeps that list
 * for the header's click handler, fills the header from its top books and rebuilds the list rows
 * from the click and sale rankings. Taps on books and "more" areas go back to the presenter as a
 * book id or a BookType.
 */
package com.beltetec.reader.newui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.domain.rank.RankListItem;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookRankPresent;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 排行Fragment
 */
public class RankingFragment extends BaseFragment implements BookRankPresent.View {

    /**
     * These view fields are assigned by the view injector after the layout is inflated and are set
     * back to null on reset.
     */
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.fl_connect_error)
    FrameLayout flConnectError;
    @InjectView(R.id.lv_rank)
    PullToRefreshListView lv_rank;

    /**
     * This header sits above the adapter rows, and initFirstItem reaches its child views through
     * findViewById.
     */
    View header;
    /**
     * Holds the latest data from setData; the header click handler reads the top books from it.
     */
    RankList rankList;
    Activity activity;
    private QuickAdapter<RankListItem> adapter;

    /**
     * One listener serves the four top-book slots and the header's more area; slot n opens top
     * book n-1, so rl_book_no3 opens rankList.getTop().get(2).
     */
    View.OnClickListener firstItemOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.rl_more_first:
                    // The header's more area opens the fixed "top" type, unlike list rows, which
                    // build their BookType from the row's own category.
                    BookType bookType = new BookType("top","风云榜",1);
                    presenter.onMoreRecommendClicked(bookType);
                    break;
                case R.id.rl_book_no1:
                    presenter.onBookClicked(((Book) rankList.getTop().get(0)).getBook_id());
                    break;
                case R.id.rl_book_no2:
                    presenter.onBookClicked(((Book) rankList.getTop().get(1)).getBook_id());
                    break;
                case R.id.rl_book_no3:
                    presenter.onBookClicked(((Book) rankList.getTop().get(2)).getBook_id());
                    break;
                case R.id.rl_book_no4:
                    presenter.onBookClicked(((Book) rankList.getTop().get(3)).getBook_id());
                    break;
            }
        }
    };

    /**
     * Injected by the inject adapter; the click, refresh and reload handlers all call into it.
     */
    @Inject
    BookRankPresent presenter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_rank_new;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run before the presenter is started, because setData fills the header
        // and adapter that initView creates.
        initView();
        presenter.setView(this);
        presenter.initialize();
    }

    private void initView() {
        // These are parallel id arrays in which position i refers to book i of a row, so all three
        // must keep the same order and length.
        final int[] bookItem = new int[]{R.id.item_second_1, R.id.item_second_2, R.id.item_second_3, R.id.item_second_4};
        final int[] bookName = new int[]{R.id.tv_book_name_1, R.id.tv_book_name_2, R.id.tv_book_name_3, R.id.tv_book_name_4};
        final int[] bookDesc = new int[]{R.id.tv_book_desc_1, R.id.tv_book_desc_2, R.id.tv_book_desc_3, R.id.tv_book_desc_4};
        // Each row is one ranking category: convert fills cover, status and author from the first
        // book, then names and descriptions for books 0 to 3, and binds clicks.
        adapter = new QuickAdapter<RankListItem>(getContext(), R.layout.listview_item_rank) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final RankListItem item) {
                View.OnClickListener bookClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()){
                            case R.id.rl_more_second:
                                // The row's more area opens that row's own category, for example
                                // type "click" for the click-ranking row.
                                BookType bookType = new BookType(item.getType(),item.getTypeName(),1);
                                presenter.onMoreRecommendClicked(bookType);
                                break;
                            case R.id.item_second_1:
                                presenter.onBookClicked(((Book) item.getBoos().get(0)).getBook_id());
                                break;
                            case R.id.item_second_2:
                                presenter.onBookClicked(((Book) item.getBoos().get(1)).getBook_id());
                                break;
                            case R.id.item_second_3:
                                presenter.onBookClicked(((Book) item.getBoos().get(2)).getBook_id());
                                break;
                            case R.id.item_second_4:
                                presenter.onBookClicked(((Book) item.getBoos().get(3)).getBook_id());
                                break;
                        }
                    }
                };
                helper.setText(R.id.item_name, item.getTypeName());
                helper.setImageUrl(R.id.iv_book_pic,((Book) item.getBoos().get(0)).getCover());
                // An end_type of "0" shows 完结; any other value, including null, shows 连载.
                helper.setText(R.id.tv_book_finish, "0".equals(((Book) item.getBoos().get(0)).getEnd_type()) ? "完结" : "连载");
                helper.setText(R.id.tv_book_author_1,((Book) item.getBoos().get(0)).getAuthor());
                helper.setOnClickListener(R.id.rl_more_second, bookClick);
                for(int i = 0; i < bookItem.length; i++){
                    helper.setOnClickListener(bookItem[i], bookClick);
                }
                for(int i = 0; i < bookName.length; i++){
                    helper.setText(bookName[i],((Book) item.getBoos().get(i)).getBook_name());
                }
                for(int i = 0; i < bookDesc.length; i++){
                    helper.setText(bookDesc[i], ((Book) item.getBoos().get(i)).getDetail());
                }
                for(int i = 0; i < bookItem.length; i++){
                    helper.setOnClickListener(bookItem[i], bookClick);
                }
            }
        };

        // This swaps in the custom PullHeadRefresh header and allows only a pull down from the top
        // of the list.
        PullHeadRefresh.setHeaderLayout(lv_rank, new PullHeadRefresh(getContext()));
        lv_rank.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_rank.getRefreshableView().setDividerHeight(0);
        header = View.inflate(getContext(), R.layout.rank_fragment_first_item,null);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView after an adapter is set.
        lv_rank.getRefreshableView().addHeaderView(header);
        lv_rank.setAdapter(adapter);
        setRefresh();
    }

    private void setRefresh(){
        lv_rank.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               // Only a pull-down triggers a reload; the presenter reports completion through
               // onRefreshFinish, which stops the refresh indicator.
               presenter.refreshList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @OnClick(R.id.btn_reload)
    public void onReloadData() {
        // The error panel is hidden first, and then the same initial load as onViewCreated is run
        // again.
        flConnectError.setVisibility(View.GONE);
        presenter.initialize();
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
        flConnectError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyCase() {

    }


    @Override
    public void setSingleAdvertisement(String s) {

    }

    @Override
    public void setData(RankList rankList) {
        // The list is stored before the header is filled, so header taps resolve against the data
        // now on screen.
        this.rankList = rankList;
        initFirstItem(rankList);
        initListView(rankList);
    }

    @Override
    public void onRefreshFinish() {
        lv_rank.onRefreshComplete();
    }


    /**
     *初始化第一栏
     */
    private void initFirstItem(RankList rankList) {
        // The header is filled and made clickable only when there are at least four top books.
        // With fewer it is not refilled and its book slots lose their listeners.
        final int[] firstItem = new int[]{R.id.rl_book_no1, R.id.rl_book_no2, R.id.rl_book_no3, R.id.rl_book_no4};
        if(rankList.getTop().size()>=4){
            final int[] firstBookName = new int[]{R.id.tv_book_name1, R.id.tv_book_name2, R.id.tv_book_name3, R.id.tv_book_name4};
            // Author and cover are filled for the first three top books only, while the fourth
            // slot gets its name here and its detail in tv_desc_first.
            final int[] firstBookAuthor = new int[]{R.id.tv_author_1, R.id.tv_author_2, R.id.tv_author_3};
            final int[] firstBookImg = new int[]{R.id.iv_book_pic1, R.id.iv_book_pic2, R.id.iv_book_pic3};
            for(int i = 0; i < firstBookName.length; i++){
                ((TextView)header.findViewById(firstBookName[i])).setText(((Book) rankList.getTop().get(i)).getBook_name());
            }
            for(int i = 0; i < firstBookAuthor.length; i++){
                ((TextView)header.findViewById(firstBookAuthor[i])).setText("作者："+((Book) rankList.getTop().get(i)).getAuthor());
            }
            for(int i = 0; i < firstBookImg.length; i++){
                // Picasso loads each cover asynchronously into its ImageView, using the host
                // activity as context.
                Picasso.with(getActivity()).load(((Book) rankList.getTop().get(i)).getCover()).into(((ImageView)header.findViewById(firstBookImg[i])));
            }
            for(int i = 0; i < firstItem.length; i++){
                header.findViewById(firstItem[i]).setOnClickListener(firstItemOnClickListener);
            }
            ((TextView)header.findViewById(R.id.tv_desc_first)).setText(((Book) rankList.getTop().get(3)).getDetail());
            header.findViewById(R.id.rl_more_first).setOnClickListener(firstItemOnClickListener);
        } else {
            for(int i = 0; i < firstItem.length; i++){
                header.findViewById(firstItem[i]).setOnClickListener(null);
            }
        }
    }

    /**
     *用adapter填充ListView数据
     */
    private void initListView(RankList rankList) {
        // replaceAll swaps the whole row set, so after a refresh a category that now has fewer
        // than four books drops out of the list.
        List<RankListItem> list = genListViewData(rankList);
        adapter.replaceAll(list);
    }


    /**
     * This builds at most two rows, the click ranking and then the sale ranking. A row is kept
     * only when it holds at least four books, because convert reads indexes 0 to 3. For example, 5
     * click books and 3 sale books give one row.
     */
    private List<RankListItem> genListViewData(RankList rankList) {
        List<RankListItem> list = new ArrayList<>();
        RankListItem rankListItem = new RankListItem();
        rankListItem.setTypeName("点击榜");
        rankListItem.setType("click");
        rankListItem.setBoos(rankList.getClick());
        if(rankListItem.getBoos().size()>=4){
            list.add(rankListItem);
        }
        RankListItem rankListItem1 = new RankListItem();
        rankListItem1.setTypeName("畅销榜");
        rankListItem1.setType("sale");
        rankListItem1.setBoos(rankList.getSale());
        if(rankListItem1.getBoos().size()>=4){
            list.add(rankListItem1);
        }
        return  list;
    }

    /**
     * Opens a fixed download address with ACTION_VIEW; if no activity can be started, the
     * exception is printed and the call returns normally.
     */
    public void jumpAD() {

        Uri uri = null;
        try {
            uri = Uri.parse("http://downloads.example/api/downloader-apk/7");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page timing for MobclickAgent follows the visibility hint rather than onResume and
        // onPause, so start and end are reported as the host marks this fragment visible or
        // hidden.
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("RankingFragment");
        } else {
            MobclickAgent.onPageEnd("RankingFragment");
        }
    }
}
