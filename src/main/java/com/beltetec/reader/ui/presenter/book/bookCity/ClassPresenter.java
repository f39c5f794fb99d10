/*
 * Loads one classification page through GetClassPage, shows it on a View, and opens a book list
 * when an item is picked. setView must come before initialize, which starts the single load. Most
 * view updates are skipped while the view reports it is not ready.
 */
package com.beltetec.reader.ui.presenter.book.bookCity;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.bookclass.ClassPage;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPage;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClassPresenter extends Presenter {

    private GetClassPage getClassPage;

    private CacheDao cacheDao;
    
    private Navigator navigator;

    private View view;

    @Inject
    public ClassPresenter(CacheDao cacheDao, GetClassPage getClassPage, Navigator navigator){
        this.getClassPage = getClassPage;
        this.navigator = navigator;
        this.cacheDao = cacheDao;
    }

    public void setView(View view){
        if(view == null)
            throw new IllegalArgumentException("You can't set a null view");
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
        loadPage();
        
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void checkViewAlreadySetted() {
        if (view == null){
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    private void loadPage() {
        // Both callbacks below call hideLoading directly, without this readiness check.
        if(view.isReady())
            view.showLoading();
        getClassPage.execute(new GetClassPage.Callback() {
            @Override
            public void onClassPageLoaded(ClassPage page) {
                view.hideLoading();
                showPage(page);
            }

            @Override
            public void onConnectionError(VolleyError error) {
                view.hideLoading();
                // A DataError with code 100 shows its message and opens the login screen; every
                // error, that one included, still ends in notifyConnectionError.
                if(error instanceof DataError){
                    DataError dataError = (DataError) error;
                    if(dataError.getErrorCode() == 100){
                        view.showPrompt(dataError.getErrorMsg());
                        navigator.openLoginActivity();
                    }
                }
                notifyConnectionError();
            }
        });

    }

    private void notifyConnectionError() {
        if(view.isReady()){
            view.hideLoading();
            view.showConnectionErrorMessage();
        }
    }

    private void showPage(ClassPage page) {
        // Like notifyConnectionError, this is skipped entirely when the view is not ready, so the
        // page is dropped rather than kept for later.
        if(view.isReady()){
            view.showPage(page);
            view.hideLoading();
        }
    }

    public void onItemClicked(BookType classifyType) {
        // The chosen type is changed in place to flag 2 before it is handed to the navigator, so
        // the caller's BookType object keeps that flag.
        classifyType.setType_flag(2);
        navigator.openBooklist(classifyType);
    }


    /**
     * isReady lets the presenter skip updates; showPrompt carries the error text from a DataError.
     */
    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void showEmptyCase();
        void showPage(ClassPage page);
        boolean isReady();
        void showPrompt(String message);
    }
}
