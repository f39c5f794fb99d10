package com.app.billing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class DropdownAdapter extends BaseAdapter {
	final DialogActivity activity;
	DropdownAdapter(DialogActivity a){
		this.activity = a;
	}

	@Override
	public final int getCount() {
		return activity.operatorNames.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	@Override
	public final View getView(int position, View arg1, ViewGroup arg2) {
		
		ItemViewHolder itemViewHolder = null;
		View layout;
		if (arg1 != null) {
			layout = arg1;
			itemViewHolder = (ItemViewHolder) layout.getTag();
		} else {
			layout = DialogActivity.newCenteredLabel(activity, "");
			itemViewHolder = new ItemViewHolder();
			itemViewHolder.textView = (TextView) layout;
			
			layout.setTag(itemViewHolder);
		}

		String showText = activity.operatorNames.get(position);
		itemViewHolder.textView.setText(showText);
		
		return layout;
	}

}
