package com.beltetec.reader.ui.activity;

import android.os.Bundle;

import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.ui.presenter.setting.MainPresenter;
import com.beltetec.reader.util.T;

import javax.inject.Inject;

/**
 * A main screen: once it is created, MainPresenter checks for a new version and reports the launch
 * (which stores the launch settings and the payment list).
 */
public abstract class MainScreenActivity extends BaseActivity implements MainPresenter.View {

    @Inject
    MainPresenter presenter;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showLeftMenuPage(PersonPage personPage) {

    }

    @Override
    public void checkVersionCallBack(VersionForUpdate versionForUpdate) {
        T.showShort(this, "发现新版本");
    }

    @Override
    public void showPrompt(String str) {
        T.showShort(this, str);
    }

    @Override
    public void getPayOrderSuccess(String orderId) {

    }

    @Override
    public void getPayOrderFail() {

    }

    @Override
    public void paySucceedBack(int succeedCode) {

    }

    @Override
    public void payFailBack() {

    }

    @Override
    public void upDateSuccessed(User user) {

    }

    @Override
    public void upDateFailed() {

    }

    @Override
    public void dialogShowLoading() {

    }

    @Override
    public void dialogHideLoading() {

    }
}
