package com.beltetec.activity.Tdload;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.beltetec.service.TopDataItem;

/**
 * Messages of the download list: 257 toast (obj text), 258 cancel or delete, 259 resume,
 * 260 pause (obj the row view, or the clicked status button).
 */
final class TDloadHandler extends Handler {
	final TDloadActivity owner;

	TDloadHandler(TDloadActivity activity) {
		owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 257) {
			Toast.makeText(owner, String.valueOf(msg.obj), Toast.LENGTH_LONG).show();
			return;
		}
		if (!(msg.obj instanceof View))
			return;
		TopDataItem item = TDloadActivity.itemOfRow((View) msg.obj);
		if (item == null)
			return;
		switch (msg.what) {
		case 258:
			owner.remove(item);
			break;
		case 259:
			owner.resume(item);
			break;
		case 260:
			owner.pause(item);
			break;
		default:
			break;
		}
	}
}
