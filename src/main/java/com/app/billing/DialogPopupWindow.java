package com.app.billing;

import android.content.Context;
import android.widget.PopupWindow;

final class DialogPopupWindow extends PopupWindow {
	final DialogActivity activity;
	DialogPopupWindow(DialogActivity activity,Context c){
		super(c);
		this.activity = activity;
	}
}
