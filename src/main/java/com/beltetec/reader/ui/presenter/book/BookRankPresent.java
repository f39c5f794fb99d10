package com.beltetec.reader.ui.presenter.book;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.domain.rank.interactor.GetRankList;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * Ranking lists (funid 60): the top list, the click list and the sale list.
 */
public class BookRankPresent extends Presenter {

    private View view;

    private GetRankList getRankListInteractor;

    private Navigator navigator;

    @Inject
    public BookRankPresent(GetRankList getRankListInteractor, Navigator navigator) {
        this.getRankListInteractor = getRankListInteractor;
        this.navigator = navigator;
    }

    public void setView(View view) {
        if (view == null)
            throw new IllegalArgumentException("You can't set a null view");
        this.view = view;
    }

    @Override
    public void initialize() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
        view.showLoading();
        loadRankList();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Pull-down refresh: the same request without the loading overlay.
     */
    public void refreshList() {
        loadRankList();
    }

    private void loadRankList() {
        getRankListInteractor.execute(new GetRankList.Callback() {
            @Override
            public void onRankListLoaded(RankList rankList) {
                view.hideLoading();
                view.onRefreshFinish();
                if (rankList.getStatus() == 0 && rankList.getTop() != null
                        && rankList.getClick() != null && rankList.getSale() != null) {
                    view.setData(rankList);
                } else {
                    view.showEmptyCase();
                }
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                view.hideLoading();
                view.onRefreshFinish();
                view.showConnectionErrorMessage();
            }
        });
    }

    public void onMoreRecommendClicked(BookType bookType) {
        navigator.openBooklist(bookType);
    }

    public void onBookClicked(String bookId) {
        navigator.openBookDetail(bookId);
    }

    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void showEmptyCase();
        void setSingleAdvertisement(String url);
        void setData(RankList rankList);
        void onRefreshFinish();
    }
}
