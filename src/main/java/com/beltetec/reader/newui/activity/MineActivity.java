package com.beltetec.reader.newui.activity;

import android.os.Bundle;

import com.beltetec.reader.ui.activity.BaseActivity;
import com.beltetec.reader.ui.fragment.user.PersonFragment;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 我的: hosts the person page.
 */
public class MineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_host);
        initTitleBarWithTitle("我的");
        setRightSearchBtn(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_account_content, new PersonFragment())
                    .commit();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }
}
