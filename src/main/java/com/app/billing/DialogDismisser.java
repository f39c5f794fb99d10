package com.app.billing;

/**
 * 弹出窗口关闭类
 */
public final class DialogDismisser {
	final DialogActivity activity;
	public DialogDismisser(DialogActivity a){
		this.activity = a;
	}
	public final void dismiss(){
		activity.dialog.dismiss();
	}
}
