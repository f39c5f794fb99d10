package com.beltetec.reader.ui.presenter.book;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.recommend.RecommendBooks;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPage;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Recommendation tab: the three recommended rows (funid 61) and the poster carousel, whose
 * posters come with the featured page (funid 31).
 */
public class BookRecommendPresenter extends Presenter {

    /**
     * Keys of the two favourites lists, asked from the "more" list function (list type 1).
     */
    private static final String TYPE_MAN_LIKE = "boy";
    private static final String TYPE_GIRL_LIKE = "girl";

    private View view;

    private GetRecommendPage getRecommendPageInteractor;

    private GetSelectPage getSelectPageInteractor;

    private Navigator navigator;

    private UserDao userDao;

    @Inject
    public BookRecommendPresenter(GetRecommendPage getRecommendPageInteractor, GetSelectPage getSelectPageInteractor,
                                  Navigator navigator, UserDao userDao) {
        this.getRecommendPageInteractor = getRecommendPageInteractor;
        this.getSelectPageInteractor = getSelectPageInteractor;
        this.navigator = navigator;
        this.userDao = userDao;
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
        view.hideConnectionErrorMessage();
        view.showLoading();
        loadPage();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Pull-down refresh: the same requests without the loading overlay.
     */
    public void refreshList() {
        loadPage();
    }

    private void loadPage() {
        getRecommendPageInteractor.execute(new GetRecommendPage.Callback() {
            @Override
            public void onRecommendPageLoaded(RecommendPageBooks recommendPage) {
                view.hideLoading();
                view.onRefreshFinish();
                view.hideConnectionErrorMessage();
                showBooks(recommendPage);
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                view.hideLoading();
                view.onRefreshFinish();
                view.showConnectionErrorMessage();
            }
        });
        getSelectPageInteractor.execute(new GetSelectPage.Callback() {
            @Override
            public void onSelectPageLoaded(SelectPage selectPage) {
                if (selectPage.getPosters() != null && selectPage.getPosters().size() > 0) {
                    view.setCycleAdvertisement(selectPage.getPosters());
                }
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
            }
        });
    }

    /**
     * The weekly row replaces the list as its first row; the editors' and readers' rows follow.
     */
    private void showBooks(RecommendPageBooks page) {
        if (page.getWeeks() != null) {
            view.showFreeBooks(page.getWeeks());
        }
        List<RecommendBooks> rows = new ArrayList<>();
        if (page.getEditors() != null) {
            rows.add(page.getEditors());
        }
        if (page.getUsers() != null) {
            rows.add(page.getUsers());
        }
        view.showPage(rows);
    }

    public void onManLikeClicked() {
        navigator.openBooklist(new BookType(TYPE_MAN_LIKE, "男生最爱", 1));
    }

    public void onGrilLikeClicked() {
        navigator.openBooklist(new BookType(TYPE_GIRL_LIKE, "女生最爱", 1));
    }

    public void onPayRecordClicked() {
        openForUser(PayRecordActivity.class);
    }

    public void onSignClicked() {
        openForUser(SignInActivity.class);
    }

    /**
     * Type chips carry the type id of the books-by-type list (list type 2).
     */
    public void onBookTypeClicked(BookType bookType) {
        bookType.setType_flag(2);
        navigator.openBooklist(bookType);
    }

    public void onBookClicked(String bookId) {
        navigator.openBookDetail(bookId);
    }

    public void onMoreRecommendClicked(BookType bookType) {
        navigator.openBooklist(bookType);
    }

    private void openForUser(Class<?> activityClass) {
        if (userDao.select() == null) {
            navigator.openLoginActivity();
        } else {
            navigator.openActivity(activityClass);
        }
    }

    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void hideConnectionErrorMessage();
        void onRefreshFinish();
        void showPage(List<RecommendBooks> books);
        void showFreeBooks(RecommendBooks books);
        void setCycleAdvertisement(List<Poster> ad_info);
        void setSingleAdvertisement(String url);
    }
}
