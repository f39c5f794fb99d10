package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.ui.fragment.book.ClassFragment;
import com.beltetec.reader.ui.fragment.book.RankFragment;
import com.beltetec.reader.ui.fragment.book.SelectionFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Book city with the tabs featured, shelf, ranking and category; it opens on the featured tab.
 */
public class MainActivity extends MainScreenActivity implements RadioTabs.Factory {

    private static final int[] TAB_IDS = {R.id.rb_city_select, R.id.rb_city_rack, R.id.rb_city_rank, R.id.rb_city_class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity_main);
        RadioGroup rgTabs = (RadioGroup) findViewById(R.id.rg_city_tabs);
        rgTabs.setOnCheckedChangeListener(new RadioTabs(getSupportFragmentManager(), R.id.fl_city_content, TAB_IDS, this));
        rgTabs.check(R.id.rb_city_select);
    }

    @Override
    public Fragment newTab(int index) {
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
}
