/*
 * Drives a paged list of replies to one comment: it fetches pages through GetCommentsRe for the id
 * held in comment_id, tracks the current and total page counts, and pushes results to a View.
 * setView and setComment_id must be called before initialize, which loads page 1; refreshList
 * restarts from page 1 and nextPage walks forward until total_page is passed. Praise and reply
 * actions call their own interactors and report back through the same View, so every callback
 * depends on view having been set.
 */
package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.interactor.AddPraise;
import com.beltetec.reader.domain.comment.interactor.CancelAddPraise;
import com.beltetec.reader.domain.comment.interactor.CommentBookRe;
import com.beltetec.reader.domain.comment.interactor.GetCommentsRe;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class ReCommentsPresenter extends Presenter {

    private View view;

    private GetCommentsRe getCommentsReInteractor;

    private Navigator navigator;

    private UserDao userDao;

    private AddPraise addPraiseInteractor;

    private CancelAddPraise cancelAddPraiseInteractor;

    private CommentBookRe commentBookReInteractor;

    /**
     * 1-based page index sent with each request; only refreshList and nextPage change it.
     */
    private int curr_page = 1;

    /**
     * Stays 0 until a page arrives, so a nextPage call before the first load reports lastPage at
     * once, since 2 > 0.
     */
    private int total_page;

    /**
     * Id sent as the target of every page request; null unless setComment_id ran first.
     */
    private String comment_id;
    
    @Inject
    public ReCommentsPresenter(GetCommentsRe getCommentsReInteractor, Navigator navigator,
                               UserDao userDao, AddPraise addPraiseInteractor,
                               CancelAddPraise cancelAddPraiseInteractor, CommentBookRe commentBookReInteractor){
        this.getCommentsReInteractor = getCommentsReInteractor;
        this.navigator = navigator;
        this.userDao = userDao;
        this.addPraiseInteractor = addPraiseInteractor;
        this.cancelAddPraiseInteractor = cancelAddPraiseInteractor;
        this.commentBookReInteractor = commentBookReInteractor;
    }

    public void setView(View view){
        if(view == null)
            throw new IllegalArgumentException("You can't set a null view");
        this.view = view;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public void initialize() {
        // Throws before any request is made if setView was skipped.
        checkViewAlreadySetted();
        loadPage();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void checkViewAlreadySetted(){
        if (view == null){
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    private void loadPage(){
        view.showLoading();
        getCommentsReInteractor.execute(new GetCommentsRe.Callback() {
            @Override
            public void onCommentsLoaded(BookComments comments) {
                // The page total is refreshed from every loaded page, so later nextPage calls
                // compare against the latest count returned.
                showPage(comments);
                total_page = comments.getTotal_page();
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, comment_id, curr_page);
    }

    /**
     * Shared by all three page loads: it clears the spinner and shows the error and the empty
     * state, whichever page failed.
     */
    private void notifyConnectionError(){
        view.hideLoading();
        view.showConnectionErrorMessage();
        view.showEmptyCase();
    }

    private void showPage(BookComments comments){
        view.showPage(comments);
        view.hideLoading();
    }

    public void refreshList(){
        // Unlike loadPage it shows no loading indicator, and it hands the result to showRefresh
        // rather than showPage.
        curr_page = 1;
        getCommentsReInteractor.execute(new GetCommentsRe.Callback() {
            @Override
            public void onCommentsLoaded(BookComments comments) {
                view.showRefresh(comments);
                total_page = comments.getTotal_page();
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, comment_id, curr_page);
    }

    /**
     * curr_page advances before the check and stays advanced on success and past the end; a failed
     * load steps it back. Only refreshList sets it back to 1.
     */
    public void nextPage(){
        // Example: with total_page 3 after page 2 loaded, the call moves to 3 and loads it; the
        // next call moves to 4, and since 4 > 3 only lastPage runs.
        curr_page++;
        if(curr_page > total_page){
            view.lastPage();
        }else{
            getCommentsReInteractor.execute(new GetCommentsRe.Callback() {
                @Override
                public void onCommentsLoaded(BookComments comments) {
                    view.showNextPage(comments);
                    total_page = comments.getTotal_page();
                }

                @Override
                public void onConnectionError() {
                    // Undoing the increment makes the next nextPage call request the same page
                    // again.
                    curr_page--;
                    notifyConnectionError();
                }
            }, comment_id, curr_page);
        }
    }

    /**
     * The comment_id parameter, not the field, names the praised comment; is_add picks adding or
     * cancelling a praise, and both paths report success through addPraiseSucceed.
     */
    public void onPraiseClicked(String comment_id, boolean is_add){
        if(is_add){
            addPraiseInteractor.execute(new AddPraise.Callback() {
                @Override
                public void onPraiseSucceed(JSONObject object) {
                    view.addPraiseSucceed();
                }

                @Override
                public void onConnectionError() {
                    view.showConnectionErrorMessage();
                }
            }, comment_id);
        }else{
            cancelAddPraiseInteractor.execute(new CancelAddPraise.Callback() {
                @Override
                public void onPraiseSucceed(JSONObject object) {
                    view.addPraiseSucceed();
                }

                @Override
                public void onConnectionError() {
                    view.showConnectionErrorMessage();
                }
            }, comment_id);
        }
    }

    private boolean isLogin(){
        // A user counts as logged in when the DAO returns a non-null record.
        return userDao.select() != null;
    }

    public void replayComment(String comment_target, String comment_textshow){
        commentBookReInteractor.execute(new CommentBookRe.Callback() {
            @Override
            public void onCommentSucceed(JSONObject object) {
                // optInt yields 0 when status is absent or not numeric, so such a reply also takes
                // the commentSucceed branch; any other value calls commentFail.
                if(object.optInt("status") == 0){
                    view.commentSucceed();
                }else{
                    view.commentFail();
                }
            }

            @Override
            public void onConnectionError() {
                view.showConnectionErrorMessage();
            }
        }, comment_target, comment_textshow);
    }


    /**
     * Callbacks the screen implements; the presenter calls them from interactor callbacks and
     * holds no other reference to the UI.
     */
    public interface View {
        void showLoading();
        void hideLoading();
        void showConnectionErrorMessage();
        void showEmptyCase();
        void showPage(BookComments comments);
        void showRefresh(BookComments comments);
        void showNextPage(BookComments comments);
        void lastPage();
        void commentSucceed();
        void commentFail();
        void addPraiseSucceed();
    }
}
