/*
 * Drives the settings screen. After setView, initialize runs a version check, and the screen calls
 * onClearCacheClicked and modifyPassword in response to user actions. Every result is reported
 * through the View given to setView, which must be non-null before initialize runs.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.user.interactor.ModifyPassword;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

public class SettingPresenter extends Presenter {
    private Navigator navigator;
    private UpdateVersion updateVersionInteractor;
    private View view;
    private CacheDao cacheDao;
    private ModifyPassword modifyPasswordInteractor;

    public interface View {
        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void checkVersionCallBack(VersionForUpdate versionForUpdate);

        void modifyPasswordSucceed();

        void errorHint();

        void showLoading();
    }

    @Inject
    public SettingPresenter(
            Navigator navigator, CacheDao cacheDao,
            UpdateVersion updateVersionInteractor, ModifyPassword modifyPasswordInteractor) {
        this.navigator = navigator;
        this.cacheDao = cacheDao;
        this.updateVersionInteractor = updateVersionInteractor;
        this.modifyPasswordInteractor = modifyPasswordInteractor;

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
        // Unlike the home screen, the version result reaches the view whatever its update code is.
        checkVersion();
    }

    private void checkVersion() {
        this.view.showLoading();
        updateVersionInteractor.execute(
                new UpdateVersion.Callback() {
                    @Override
                    public void onLaunchReportLoaded(VersionForUpdate versionForUpdate) {
                        SettingPresenter.this.view.hideLoading();
                        SettingPresenter.this.view.checkVersionCallBack(versionForUpdate);
                    }

                    @Override
                    public void onConnectionError(VolleyError e) {
                        // Every error, DataError or not, takes the same path here, with no login
                        // redirect.
                        notifyConnectionError();
                    }
                }
        );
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

    private void notifyConnectionError() {
        this.view.hideLoading();
        this.view.showConnectionErrorMessage();
        this.view.showEmptyCase();
    }

    public void onClearCacheClicked() {
        // Clears the cache with no loading indicator and no callback to the view.
        cacheDao.clear();
    }

    /**
     * Parameters arrive as (new, old) but are passed to the interactor as (old, new); keep that
     * swap intact when changing either signature.
     */
    public void modifyPassword(String newPassword, String oldPassword) {
        this.view.showLoading();
        modifyPasswordInteractor.execute(
                new ModifyPassword.Callback() {
                    @Override
                    public void onModifyCallback(JSONObject jsonObject) {
                        SettingPresenter.this.view.hideLoading();
                        int code = jsonObject.optInt("status");
                        // Status 11 shows an error hint and 0 reports success; any other status,
                        // such as 5, only hides the spinner.
                        if (code == 11) {
                            SettingPresenter.this.view.errorHint();
                        } else if (code == 0) {
                            SettingPresenter.this.view.modifyPasswordSucceed();
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        // Unlike notifyConnectionError, this does not switch to the empty-state
                        // view, so the settings page stays visible.
                        SettingPresenter.this.view.hideLoading();
                        SettingPresenter.this.view.showConnectionErrorMessage();
                    }
                }, oldPassword, newPassword);
    }
}
