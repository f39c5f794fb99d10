package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.beltetec.reader.ui.fragment.user.MessageListFragment;
import com.beltetec.reader.ui.fragment.user.MessagePushListFragment;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 消息: two tabs, the messages from the server and the pushed messages.
 */
public class MessageActivity extends BaseActivity {

    private final Fragment[] tabs = new Fragment[2];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_account);
        initTitleBarWithTitle("消息");
        setRightSearchBtn(false);
        RadioGroup rgTabs = (RadioGroup) findViewById(R.id.rg_message_tabs);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId == R.id.rb_message_push ? 1 : 0);
            }
        });
        rgTabs.check(R.id.rb_message_list);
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
            tabs[index] = index == 0 ? new MessageListFragment() : new MessagePushListFragment();
            transaction.add(R.id.fl_message_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        current = index;
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }
}
