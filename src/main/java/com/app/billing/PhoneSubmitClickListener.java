package com.app.billing;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.billing.util.StringResources;
import com.app.billing.util.BillingUtils;

import java.util.Timer;

final class PhoneSubmitClickListener implements View.OnClickListener {

	final EditText phoneInput;
	final DialogActivity activity;
	final CountdownView countdownView;
	PhoneSubmitClickListener(DialogActivity activity,EditText t,CountdownView c){
		this.activity = activity;
		this.phoneInput = t;
		this.countdownView = c;
	}

	@Override
	public final void onClick(View v){

		String phoneNo = phoneInput.getText().toString();

		if(TextUtils.isEmpty(phoneNo) || (phoneNo.length() < 11)){
			BillingUtils.showShortToast(activity, StringResources.getInstance().getString("phonenoerror"));
			return;
		}

		if(!countdownView.running){
			countdownView.running = true;
			if(countdownView.listener != null)
				countdownView.listener.onFinish();
			countdownView.timer = new Timer();
			countdownView.timer.schedule(new CountdownTask(countdownView),0,1000);
		}	

	}
}
