package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Page-turn style picker opened from the reader: hosts ChangePagerFragment, checks the stored
 * choice and hands rg_pager to the fragment's listener, which saves each new choice for the
 * reader.
 */
public class ChangePagerActivity extends BaseActivity {

    private ChangePagerFragment changePagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            changePagerFragment = new ChangePagerFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, changePagerFragment).commit();
        } else {
            changePagerFragment = (ChangePagerFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    /**
     * The fragment's view exists once the activity has started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RadioGroup rgPager = (RadioGroup) changePagerFragment.getView().findViewById(R.id.rg_pager);
        int checkedId = (int) SPUtils.get(this, "pref_rb_pagerfinish", 0);
        if (checkedId != 0) {
            rgPager.check(checkedId);
        }
        rgPager.setOnCheckedChangeListener(changePagerFragment.rgPagerStyleChangeListener);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }
}
