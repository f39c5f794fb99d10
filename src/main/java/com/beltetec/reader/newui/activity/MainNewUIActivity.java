package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.beltetec.reader.newui.fragment.BookShelfFragment;
import com.beltetec.reader.newui.fragment.ClassificationfFragment;
import com.beltetec.reader.newui.fragment.RankingFragment;
import com.beltetec.reader.newui.fragment.RecommendFragment;
import com.beltetec.reader.ui.activity.MainScreenActivity;
import com.beltetec.reader.ui.activity.RadioTabs;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.zy.bb.R;
import com.beltetec.service.TopDataManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 主界面: the four tabs shelf, recommend, ranking and category. It opens on the recommend tab.
 * It starts the push / ad / download package (TopDataManager) and tells it when it ends.
 */
public class MainNewUIActivity extends MainScreenActivity implements RadioTabs.Factory {

    private static final int[] TAB_IDS = {R.id.rb_tab_shelf, R.id.rb_tab_recommend, R.id.rb_tab_rank, R.id.rb_tab_class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_ui);
        RadioGroup rgTabs = (RadioGroup) findViewById(R.id.rg_tabs);
        rgTabs.setOnCheckedChangeListener(new RadioTabs(getSupportFragmentManager(), R.id.fl_tab_content, TAB_IDS, this));
        rgTabs.check(R.id.rb_tab_recommend);
        TopDataManager.getInstance(this).init();
    }

    @Override
    protected void onDestroy() {
        TopDataManager.getInstance(this).onDestroy();
        super.onDestroy();
    }

    @Override
    public Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new BookShelfFragment();
            case 1:
                return new RecommendFragment();
            case 2:
                return new RankingFragment();
            default:
                return new ClassificationfFragment();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }
}
