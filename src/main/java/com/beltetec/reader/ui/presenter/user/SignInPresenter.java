package com.beltetec.reader.ui.presenter.user;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.SignInDate;
import com.beltetec.reader.domain.user.SignInPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.AddSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignInPage;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.T;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 签到: this month's sign-in calendar (funid 47), signing in today (48) and making up a past day
 * (53). A successful sign-in reports the coins it gave; updateCoin adds them to the stored user.
 */
public class SignInPresenter extends Presenter {

    private Context context;
    private Navigator navigator;
    private UserDao userDao;
    private GetSignInPage getSignInPageInteractor;
    private GetSignIn getSignInInteractor;
    private AddSignIn addSignInInteractor;
    private View view;

    public interface View {
        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void showPage(ArrayList<SignInDate> dates, long curr_time);

        void signInSuccess(String coin);
    }

    @Inject
    public SignInPresenter(Context context, Navigator navigator, UserDao userDao,
                           GetSignInPage getSignInPageInteractor, GetSignIn getSignInInteractor,
                           AddSignIn addSignInInteractor) {
        this.context = context;
        this.navigator = navigator;
        this.userDao = userDao;
        this.getSignInPageInteractor = getSignInPageInteractor;
        this.getSignInInteractor = getSignInInteractor;
        this.addSignInInteractor = addSignInInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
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

    public void loadPage() {
        this.view.showLoading();
        getSignInPageInteractor.execute(new GetSignInPage.Callback() {
            @Override
            public void onGetPageSucceed(SignInPage signInPage) {
                SignInPresenter.this.view.hideLoading();
                ArrayList<SignInDate> dates = new ArrayList<SignInDate>();
                if (signInPage.getDates() != null) {
                    dates.addAll(signInPage.getDates());
                }
                SignInPresenter.this.view.showPage(dates, signInPage.getCurr_time());
            }

            @Override
            public void onConnectionError(VolleyError volleyError) {
                notifyConnectionError(volleyError);
            }
        });
    }

    public void doSignIn() {
        this.view.showLoading();
        getSignInInteractor.execute(new GetSignIn.Callback() {
            @Override
            public void onGetPageSucceed(JSONObject jsonObject) {
                notifySignIn(jsonObject);
            }

            @Override
            public void onConnectionError(VolleyError volleyError) {
                notifyConnectionError(volleyError);
            }
        });
    }

    /**
     * @param signInTime the day to make up, in seconds since the epoch
     */
    public void doAddSignIn(long signInTime) {
        this.view.showLoading();
        addSignInInteractor.execute(new AddSignIn.Callback() {
            @Override
            public void onAddSignInSucceed(JSONObject jsonObject) {
                notifySignIn(jsonObject);
            }

            @Override
            public void onConnectionError(VolleyError volleyError) {
                notifyConnectionError(volleyError);
            }
        }, String.valueOf(signInTime));
    }

    /**
     * Adds the coins a sign-in gave to the stored user's balance.
     */
    public void updateCoin(String coin) {
        User user = userDao.select();
        if (user != null) {
            int total = toInt(user.getCoin()) + toInt(coin);
            user.setCoin(String.valueOf(total));
            userDao.update(user);
        }
    }

    private void notifySignIn(JSONObject jsonObject) {
        this.view.hideLoading();
        // Status 0 is success; any other status carries the server's message.
        if (jsonObject.optInt("status") == 0) {
            this.view.signInSuccess(jsonObject.optString("coin"));
        } else {
            T.showShort(context, jsonObject.optString("msg"));
        }
    }

    private void notifyConnectionError(VolleyError volleyError) {
        this.view.hideLoading();
        // Error code 100 means the session is no longer valid: the user must log in again.
        if (volleyError instanceof DataError && ((DataError) volleyError).getErrorCode() == 100) {
            T.showShort(context, ((DataError) volleyError).getErrorMsg());
            navigator.openLoginActivity();
        } else {
            this.view.showConnectionErrorMessage();
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
}
