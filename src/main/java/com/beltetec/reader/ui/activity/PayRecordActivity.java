package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.domain.user.Record;
import com.beltetec.reader.domain.user.interactor.PayRecords;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.user.Record.RecordsRendererBuilder;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 充值记录: the user's pay records (funid 16), a page at a time. The next page is asked for when the
 * list is scrolled to its end.
 */
public class PayRecordActivity extends BaseActivity {

    @Inject
    PayRecords payRecordsInteractor;
    @Inject
    RecordsRendererBuilder rendererBuilder;

    private ListAdapteeCollection<Record> records = new ListAdapteeCollection<Record>();
    private RendererAdapter<Record> adapter;
    private View flLoading;
    /**
     * Pages are 1-based; 0 means nothing has been loaded yet.
     */
    private int currPage;
    private int totalPage;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_account);
        initTitleBarWithTitle("充值记录");
        setRightSearchBtn(false);
        flLoading = findViewById(R.id.fl_pay_records_loading);
        ListView lvRecords = (ListView) findViewById(R.id.lv_pay_records);
        adapter = new RendererAdapter<Record>(LayoutInflater.from(this), rendererBuilder, records);
        lvRecords.setAdapter(adapter);
        lvRecords.setEmptyView(findViewById(R.id.tv_pay_records_empty));
        lvRecords.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && currPage < totalPage) {
                    loadPage(currPage + 1);
                }
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        if (loading) {
            return;
        }
        loading = true;
        flLoading.setVisibility(View.VISIBLE);
        payRecordsInteractor.execute(new PayRecords.Callback() {
            @Override
            public void onGetPageSucceed(PayRecordsPage payRecordsPage) {
                loading = false;
                flLoading.setVisibility(View.GONE);
                currPage = payRecordsPage.getCurr_page();
                totalPage = payRecordsPage.getTotal_page();
                if (payRecordsPage.getRecords() != null) {
                    adapter.addAll(payRecordsPage.getRecords());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onConnectionError() {
                loading = false;
                flLoading.setVisibility(View.GONE);
                T.showShort(PayRecordActivity.this, getResources().getString(R.string.connection_error));
            }
        }, page);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }
}
