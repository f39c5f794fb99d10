package com.beltetec.reader.ui.presenter.user;

import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.domain.search.interactor.GetSearchPage;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

/**
 * Search screen: the hot keywords (funid 29). The search itself is the book list of type 5.
 */
public class SearchPresenter extends Presenter {

    private View view;

    private GetSearchPage getSearchPageInteractor;

    @Inject
    public SearchPresenter(GetSearchPage getSearchPageInteractor) {
        this.getSearchPageInteractor = getSearchPageInteractor;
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
        getSearchPageInteractor.execute(new GetSearchPage.Callback() {
            @Override
            public void onSearchPageLoaded(SearchPage searchPage) {
                view.hideLoading();
                if (searchPage.getSearchkeys() != null) {
                    view.showPage(searchPage);
                } else {
                    view.showEmptyCase();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void showEmptyCase();
        void showPage(SearchPage searchPage);
    }
}
