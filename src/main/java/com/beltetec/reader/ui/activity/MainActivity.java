package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.ui.fragment.book.ClassFragment;
import com.beltetec.reader.ui.fragment.book.RankFragment;
import com.beltetec.reader.ui.fragment.book.SelectionFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.setting.MainPresenter;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Book city with the tabs featured, shelf, ranking and category; it opens on the featured tab.
 * The presenter checks for a new version and reports the launch.
 */
public class MainActivity extends BaseActivity implements MainPresenter.View {

    private static final int[] TAB_IDS = {R.id.rb_city_select, R.id.rb_city_rack, R.id.rb_city_rank, R.id.rb_city_class};

    @Inject
    MainPresenter presenter;

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity_main);
        RadioGroup rgTabs = (RadioGroup) findViewById(R.id.rg_city_tabs);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        rgTabs.check(R.id.rb_city_select);
        presenter.setView(this);
        presenter.initialize();
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.fl_city_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new SelectionFragment();
            case 1:
                return new BookRackFragment();
            case 2:
                return new RankFragment();
            default:
                return new ClassFragment();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new BookUIModule());
        return modules;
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
