package com.beltetec.reader.ui.activity;

import android.os.Bundle;

import com.beltetec.reader.ui.fragment.user.PayFragment;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 充值: opened for "go to charge" (poster action, catalog top-up); hosts the pay page.
 */
public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_host);
        initTitleBarWithTitle("充值");
        setRightSearchBtn(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_account_content, new PayFragment())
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
