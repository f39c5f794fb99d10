/*
 * Shows a pull-to-refresh book list for one event whose id arrives in the launch intent. Callers
 * build that intent with getLaunchIntent. onCreate reads the id in initContent, then gives the
 * presenter this view and the id before calling initialize, so the presenter has the id when it
 * starts. The loading, error and empty-state callbacks have no effect here.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.book.EventPresenter;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class EventActivity extends BaseActivity implements EventPresenter.View {

    private static String EXTRA_EVENT_ID = "event_id";

    @Inject
    EventPresenter presenter;

    @InjectView(R.id.lv_books)
    PullToRefreshListView lvBooks;
    private String event_id;
    /**
     * putExtra returns the same intent, so the id travels under EXTRA_EVENT_ID; a null id is
     * stored as null and read back as null.
     */
    public static Intent getLaunchIntent(Context activityContext, String event_id) {
        Intent intent = new Intent(activityContext, EventActivity.class);
        return  intent.putExtra(EXTRA_EVENT_ID, event_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        injectViews();
        // initContent must run before setEvent_id because it is where event_id gets filled.
        initContent();
        presenter.setView(this);
        presenter.setEvent_id(event_id);
        presenter.initialize();

    }

    private void initContent() {
        event_id = getIntent().getStringExtra(EXTRA_EVENT_ID);

        PullHeadRefresh.setHeaderLayout(lvBooks, new PullHeadRefresh(this));
        // Mode BOTH allows pulling from both the top and the bottom of the list.
        lvBooks.setMode(PullToRefreshBase.Mode.BOTH);
        ListView realListView = lvBooks.getRefreshableView();
        View headView = getLayoutInflater().inflate(R.layout.head_event, null);
        // The header is added to the inner ListView, so it scrolls with the rows and shifts every
        // row position by one.
        realListView.addHeaderView(headView);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }
}
