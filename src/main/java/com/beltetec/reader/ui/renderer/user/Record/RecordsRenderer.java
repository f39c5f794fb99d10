package com.beltetec.reader.ui.renderer.user.Record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.user.Record;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.zy.bb.R;

import javax.inject.Inject;

/**
 * One row of the pay records: what was paid, the coins it gave and when.
 */
public class RecordsRenderer extends Renderer<Record> {

    private TextView tvTitle;
    private TextView tvCoin;
    private TextView tvTime;

    @Inject
    public RecordsRenderer() {
    }

    @Override
    protected void setUpView(View rootView) {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_record_title);
        tvCoin = (TextView) rootView.findViewById(R.id.tv_record_coin);
        tvTime = (TextView) rootView.findViewById(R.id.tv_record_time);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_pay_record_account, parent, false);
    }

    @Override
    public void render() {
        Record record = getContent();
        tvTitle.setText(record.getTitle());
        tvCoin.setText("+" + record.getCoin());
        // create_time is in epoch seconds.
        tvTime.setText(StringUtils.getDataFormatStr(record.getCreate_time(), "yyyy-MM-dd HH:mm"));
    }
}
