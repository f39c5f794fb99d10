/*
 * Runs the blocking Alipay PayTask call for the given order string and posts its result string to
 * the manager's handler as message 1, so the result is handled on that handler's thread.
 */
package com.app.billing.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

public final class AliPayRunnable implements Runnable {
	final AliPayManager manager;
	final String payInfo;

    public AliPayRunnable(AliPayManager manager, String payInfo) {
    	this.manager = manager;
        this.payInfo = payInfo;
	}

	public final void run() {
		String result = new PayTask(this.manager.activity).pay(this.payInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		this.manager.handler.sendMessage(msg);
	}
}
