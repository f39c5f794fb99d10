/*
 * Receives the result of a WeChat payment and reports it to the billing layer. onCreate builds a
 * one-view screen, creates the WeChat API handle from the configured app id and passes it the
 * launching intent. onNewIntent does the same for each later intent. The SDK then calls onResp
 * with the outcome, which onResp shows, maps to success or failure, and forwards to BillingSDK
 * before starting a WXPayHelperTask. onResume finishes the activity, so the screen is closed as
 * soon as it comes to the foreground.
 */
package com.beltetec.reader.zy.bb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.billing.BillingSDK;
import com.app.billing.util.AppLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetec.reader.wxapi.WXConfig;
import com.beltetec.reader.wxapi.WXPayHelper;
import com.beltetec.reader.wxapi.WXPayHelperTask;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
	 * first.
	 */
	private IWXAPI api;
	private TextView payResultView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT in both directions, so the centered result text fills the whole
        // layout.
        LinearLayout.LayoutParams rlparams = new LinearLayout.LayoutParams(-1,-1);
        payResultView = new TextView(this);
        payResultView.setGravity(Gravity.CENTER);
        contentView.addView(payResultView, rlparams);
        setContentView(contentView);
        
        // The app id comes from the WXConfig singleton and has to match the id the payment was
        // started with for the SDK to route the response here.
        api = WXAPIFactory.createWXAPI(this, WXConfig.getInstance().appId);
        api.handleIntent(getIntent(), this);
        
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this delivery and not the
		// one that first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}


	@Override
	public void onResp(BaseResp resp) {
        payResultView.setText("errCode:"+resp.errCode+" errString:"+resp.errStr);
		String message = "";
		Boolean success = false;
		if(resp != null){
			// Only errCode 0 counts as a success. Every other code, negative or positive, takes
			// the default branch and is reported as a failure with the failure message.
			switch (resp.errCode) {
			case 0://支付成功
				message = "支付成功";
				success = true;
				break;
			default://支付失败
				message = "支付失败";
				success = false;
				break;
			}
		}
		AppLog.log("MicroMsg.SDKSample.WXPayEntryActivity.handlePayResult()",
				"errCode" + resp.errCode);
		// The billing callback gets the mapped flag and message together with the raw WeChat code,
		// so callers can still tell the different failure codes apart.
		BillingSDK.getInstance(null).doPayCallBack(success,message,resp.errCode);//支付返回结果
		WXPayHelper helper = WXPayHelper.getInstance(this);
		// Starts a WXPayHelperTask on the helper singleton for this context. Its execute call
		// passes no arguments.
		new WXPayHelperTask(helper, (byte) 0).execute(new Void[0]);
		AppLog.log("MicroMsg.SDKSample.WXPayEntryActivity.onResp()", "end");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The activity has no lasting UI. Finishing here closes it each time it resumes, so the
		// errCode text is visible only briefly, if at all.
		finish();
	}
}
