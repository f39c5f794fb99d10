package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_account);
        initTitleBarWithTitle("消息");
        setRightSearchBtn(false);
        RadioGroup rgTabs = (RadioGroup) findViewById(R.id.rg_message_tabs);
        rgTabs.setOnCheckedChangeListener(new RadioTabs(getSupportFragmentManager(), R.id.fl_message_content,
                new int[] {R.id.rb_message_list, R.id.rb_message_push}, new RadioTabs.Factory() {
                    @Override
                    public Fragment newTab(int index) {
                        return index == 0 ? new MessageListFragment() : new MessagePushListFragment();
                    }
                }));
        rgTabs.check(R.id.rb_message_list);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }
}
