package com.app.billing;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
	final DialogActivity activity;
	SpinnerItemClickListener(DialogActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String operatorName = activity.operatorNames.get(arg2);
		activity.operatorView.setText(operatorName);
		if((activity.operatorPopup != null) && activity.operatorPopup.isShowing()){
			activity.operatorPopup.dismiss();
			DialogActivity.clearOperatorPopup(activity);
		}
	}
}
