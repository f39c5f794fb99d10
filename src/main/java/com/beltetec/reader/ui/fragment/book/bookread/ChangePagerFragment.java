/*
 * Lets the user pick a page-turn style and keeps the choice in SPUtils preferences. onViewCreated
 * maps the radio id stored under pref_rb_pagerfinish to a label: rb_lrnew gives one label, and any
 * other id, including the default 0, gives the other. The listener applies the same mapping to a
 * newly checked id and stores both the id and the label, the label under pref_anic. getTextView
 * returns the current label.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

public class ChangePagerFragment extends BaseFragment {
	@InjectView(R.id.rg_pager)RadioGroup rgPager;
	String temptext = "";

@Override
protected int getFragmentLayout() {
	return R.layout.fragment_change;
}

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	switch ((int) SPUtils.get(getActivity(), "pref_rb_pagerfinish", 0)){
		case R.id.rb_lrnew:
			temptext = "左右覆盖";
			break;
		default:
			temptext = "仿真翻页";
			break;
	}
}

public RadioGroup.OnCheckedChangeListener rgPagerStyleChangeListener = new RadioGroup.OnCheckedChangeListener() {
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId){
			case R.id.rb_lrnew:
				temptext = "左右覆盖";
				break;
			default:
				temptext = "仿真翻页";
				break;
		}
		SPUtils.put(getActivity(), "pref_rb_pagerfinish",checkedId);
		SPUtils.put(getActivity(), "pref_anic", temptext);
	}
};

public String getTextView(){
	return temptext;
}

}
