/*
 * Drives the home screen through a View callback. On initialize it runs a version check and a
 * launch-settings fetch, and loads the person page when a user is stored. It also routes
 * navigation and payment actions. setView must be called with a non-null view before initialize,
 * and every interactor callback writes back to that same view. Errors mostly follow one pattern: a
 * DataError with code 100 shows the server message and opens login, and other failures call
 * notifyConnectionError. payRequest keeps the pay type and the returned order id in fields.
 */
package com.beltetec.reader.ui.presenter.setting;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.ImageUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 首页相关的Presenter
 */
public class MainPresenter extends Presenter {
    private Navigator navigator;
    private UpdateVersion updateVersionInteractor;
    private GetPersonPage getPersonPageInteractor;
    private LaunchReport launchReportInteractor;
    private PayRequest payRequestInteractor;
    private PaySucceed paySucceedInteractor;
    private GetPaySmsSetting mPaySmsSettingInteractor;
    private SettingDao settingDao;
    private UserDao userDao;
    /**
     * Set only through setView and null until then; every method that touches it assumes it has
     * been set.
     */
    private View view;
    private UpdateUser updateUser;
    /**
     * Holds the order id from the last successful payRequest and keeps its old value when a
     * request reports a non-zero status.
     */
    private String orderId;
    private JSONObject json;
    private String smsOrderId;
    private int amount;
    /**
     * Created once in the constructor and public, so callers share this one instance for the
     * presenter's lifetime.
     */
    public PaySmsRequest paySmsRequest;
    private PayGetAuthCode mPayGetAuthCodeInteractor;
    private PaySubmitAuthCode mPaySubmitAuthCodeInteractor;
    private int payType;

    /**
     * Callbacks the screen implements; showLoading and hideLoading drive the page spinner, while
     * dialogShowLoading and dialogHideLoading are used only around payRequest.
     */
    public interface View {
        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void showLeftMenuPage(PersonPage personPage);

        void checkVersionCallBack(VersionForUpdate versionForUpdate);

        void showPrompt(String str);

        void getPayOrderSuccess(String orderId);

        void getPayOrderFail();

        void paySucceedBack(int succeedCode);

        void payFailBack();

        void upDateSuccessed(User user);

        void upDateFailed();

        void showLoading();

        void dialogShowLoading();

        void dialogHideLoading();
    }

    @Inject
    public MainPresenter(Navigator navigator, UpdateVersion updateVersionInteractor,
                         SettingDao settingDao, GetPersonPage getPersonPageInteractor, UserDao userDao,
                         LaunchReport launchReportInteractor, PayRequest payRequestInteractor,
                         PaySucceed paySucceedInteractor, GetPaySmsSetting mPaySmsSettingInteractor,
                         PayGetAuthCode mPayGetAuthCodeInteractor,
                         PaySubmitAuthCode mPaySubmitAuthCodeInteractor, UpdateUser updateUser) {
        this.navigator = navigator;
        this.updateVersionInteractor = updateVersionInteractor;
        this.settingDao = settingDao;
        this.getPersonPageInteractor = getPersonPageInteractor;
        this.userDao = userDao;
        this.launchReportInteractor = launchReportInteractor;
        this.payRequestInteractor = payRequestInteractor;
        this.paySucceedInteractor = paySucceedInteractor;
        this.mPaySmsSettingInteractor = mPaySmsSettingInteractor;
        // paySmsRequest is not injected; each presenter starts with its own new request object.
        paySmsRequest = new PaySmsRequest();
        this.mPayGetAuthCodeInteractor = mPayGetAuthCodeInteractor;
        this.mPaySubmitAuthCodeInteractor = mPaySubmitAuthCodeInteractor;
        this.updateUser = updateUser;
    }

    public void setView(View view) {
        // Rejects null here, so the check in initialize only has to catch a view that was never
        // set.
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        // Fails with a clear message if setView was skipped; otherwise the showLoading calls below
        // would hit a null view.
        checkViewAlreadySetted();
        // checkVersion and launchReport each call showLoading before starting their own request.
        checkVersion();
        launchReport();
        // The left menu is loaded only when a user is stored locally; with no user, no person-page
        // request is made.
        User user = userDao.select();
        if (user != null) {
            onLeftMenuOpen();
        }
    }

    private void checkVersion() {
        this.view.showLoading();
        updateVersionInteractor.execute(
                new UpdateVersion.Callback() {
                    @Override
                    public void onLaunchReportLoaded(VersionForUpdate versionForUpdate) {
                        MainPresenter.this.view.hideLoading();
                        // Only a positive update code reaches checkVersionCallBack; for example 3
                        // passes, while 0 or -1 only hides the spinner.
                        if (versionForUpdate.getUpdateCode() > 0) {
                            MainPresenter.this.view.checkVersionCallBack(versionForUpdate);
                        }
                    }

                    @Override
                    public void onConnectionError(VolleyError e) {
                        if (e instanceof DataError) {
                            DataError dataError = (DataError) e;
                            // Error code 100 shows the server message and opens login instead of
                            // the generic error screen. Errors that are not DataError show the
                            // generic error screen.
                            if (dataError.getErrorCode() == 100) {
                                MainPresenter.this.view.showPrompt(dataError.getErrorMsg());
                                MainPresenter.this.navigator.openLoginActivity();
                            } else {
                                MainPresenter.this.notifyConnectionError();
                            }
                        } else {
                            MainPresenter.this.notifyConnectionError();
                        }
                    }
                }
        );
    }

    /**
     * Fetches launch settings and hands the launch image path to a background task; a VolleyError
     * that is not a DataError produces no view call here.
     */
    private void launchReport() {
        this.view.showLoading();
        launchReportInteractor.execute(new LaunchReport.Callback() {

            @Override
            public void onLaunchReportLoaded(Setting setting) {
                // The image download and save run in MyAsyncTask, off the main thread, because
                // Android does not allow network access on the UI thread.
                new MyAsyncTask().execute(setting.getLaunch_img());
            }

            @Override
            public void onConnectionError(VolleyError e) {
                if (e instanceof DataError) {
                    DataError dataError = (DataError) e;
                    if (dataError.getErrorCode() == 100) {
                        MainPresenter.this.view.showPrompt(dataError.getErrorMsg());
                        MainPresenter.this.navigator.openLoginActivity();
                    } else {
                        MainPresenter.this.notifyConnectionError();
                    }
                }
            }
        });
    }

    /**
     * Downloads the first path passed to execute and saves the bitmap under the fixed name
     * launchImage.png; it returns null and onPostExecute does nothing.
     */
    class MyAsyncTask extends AsyncTask<String, Integer, Object> {

        @Override
        protected Object doInBackground(String... params) {
            // Only params[0] is read; the one call site passes exactly one path.
            String path = params[0];
            Bitmap bitmap = ImageUtils.getHttpBitmap(path);
            ImageUtils.saveBitmap(bitmap, "launchImage.png");
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    /**
     * Hides the spinner, shows the error message and then the empty-state view, in that order.
     */
    private void notifyConnectionError() {
        this.view.hideLoading();
        this.view.showConnectionErrorMessage();
        this.view.showEmptyCase();
    }


    public void openFreeList() {
        // Opens a fixed book list; the numeric id is passed as a string because that is what the
        // BookType constructor receives here.
        navigator.openBooklist(new BookType(String.valueOf(65503), "今日限免", 2));
    }

    public void openDisCountList() {
        navigator.openBooklist(new BookType(String.valueOf(65504), "天天特价", 2));
    }

    public void openActivityHtml() {
        // Reads the stored Setting; if there is none, or it has no activity URL, the tap does
        // nothing.
        Setting setting = settingDao.select();
        if (setting != null && setting.getActivity_url() != null) {
            navigator.openActivityHtml(setting.getActivity_url());
        }
    }

    public void openCampusVideo() {
        navigator.openActivityHtml("校园优酷", "http://campus-video.example/");
    }

    /**
     * Called from initialize when a user is stored, and public so the screen can also call it.
     */
    public void onLeftMenuOpen() {
        getPersonPageInteractor.execute(
                new GetPersonPage.Callback() {
                    @Override
                    public void onGetPageSucceed(PersonPage personPage) {
                        MainPresenter.this.view.hideLoading();
                        MainPresenter.this.view.showLeftMenuPage(personPage);
                    }

                    @Override
                    public void onConnectionError(VolleyError e) {
                        if (e instanceof DataError) {
                            DataError dataError = (DataError) e;
                            if (dataError.getErrorCode() == 100) {
                                MainPresenter.this.view.showPrompt(dataError.getErrorMsg());
                                MainPresenter.this.navigator.openLoginActivity();
                            } else {
                                MainPresenter.this.notifyConnectionError();
                            }
                        } else {
                            MainPresenter.this.notifyConnectionError();
                        }
                    }
                });
    }

    public void getPaySmsSetting() {
    }

    /**
     * Stores the pay type, shows the dialog spinner and starts the order request with the amount
     * and type.
     */
    public void payRequest(int payAmount, int type) {
        this.payType = type;
        MainPresenter.this.view.dialogShowLoading();
        payRequestInteractor.execute(
                new PayRequest.Callback() {
                    @Override
                    public void onCallback(JSONObject jsonObject) {
                        MainPresenter.this.view.dialogHideLoading();
                        // Status 0 is the only success value: the order id is saved to orderId and
                        // passed to the view. Any other status, such as 1, calls getPayOrderFail
                        // and leaves orderId unchanged.
                        if (jsonObject.optInt("status") == 0) {
                            orderId = jsonObject.optString("orderid");
                            MainPresenter.this.view.getPayOrderSuccess(orderId);
                        } else {
                            MainPresenter.this.view.getPayOrderFail();
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        // Hides the dialog spinner first; notifyConnectionError then also hides
                        // the page spinner and shows the empty state.
                        MainPresenter.this.view.dialogHideLoading();
                        MainPresenter.this.notifyConnectionError();
                    }
                }, payAmount, type
        );
    }

    public void payResult(int payAmount, String orderId, int code) {
        // The outcome depends only on code: 0 is forwarded to paySucceedBack, and any other value
        // calls payFailBack.
        if (code == 0) {
            MainPresenter.this.view.paySucceedBack(code);
        } else {
            MainPresenter.this.view.payFailBack();
        }
    }

    public void upDateUser() {
        // Reloads the user; success and any connection error each map to a single view call, and
        // no spinner is shown.
        updateUser.execute(
                new UpdateUser.Callback() {
                    @Override
                    public void onUpdateUserSucceed(User user) {
                        MainPresenter.this.view.upDateSuccessed(user);
                    }

                    @Override
                    public void onConnectionError(VolleyError cause) {
                        MainPresenter.this.view.upDateFailed();
                    }
                }
        );
    }

}
