/*
 * Lets the user pick a reading typeface and keeps the choice in SPUtils preferences. onViewCreated
 * maps the radio id saved under pref_rb_finish to a label: rb_weiruan and rb_heiti each have their
 * own label, and any other id, including the default 0, falls through to the third. The listener
 * repeats that mapping for a newly checked id and stores both the id and the label, the label
 * under pref_rb_tface. getTextView returns the current label, which stays empty until
 * onViewCreated runs.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

public class FontFragment extends BaseFragment {
	String temptext = "";
	@Override
	protected int getFragmentLayout(){
		return R.layout.fragment_font;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		switch ((int)SPUtils.get(getActivity(), "pref_rb_finish", 0)){
			case R.id.rb_weiruan:
				temptext = "微软雅黑";
				break;
			case R.id.rb_heiti:
				temptext = "黑体";
				break;
			default:
				temptext = "宋体";
				break;
		}
	}

	public RadioGroup.OnCheckedChangeListener rgFontStyleChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId){
				case R.id.rb_weiruan:
					temptext = "微软雅黑";
					break;
				case R.id.rb_heiti:
					temptext = "黑体";
					break;
				default:
					temptext = "宋体";
					break;
			}
			SPUtils.put(getActivity(), "pref_rb_finish",checkedId);
			SPUtils.put(getActivity(), "pref_rb_tface", temptext);
		}
	};
	public String getTextView(){
		return temptext;
	}
}
