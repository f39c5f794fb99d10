/*
 * Handles clicks on the views built by AdvDisplayView, reading and advancing the owner's shared
 * count field. The close button steps count through the picture or word entries. The ad image and
 * the word panel open TopDataWeb with a path from the entry at count, the fixed from value "5" and
 * the response's taskid.
 */
package com.beltetec.view;

import android.content.Intent;
import android.view.View;

import com.beltetec.activity.TopDataWeb;
import com.beltetec.framework.net.response.AppinResponse;

final class AdvClickListener implements View.OnClickListener {
	final AdvDisplayView owner;

	AdvClickListener(AdvDisplayView view) {
		owner = view;
	}

	@Override
	public final void onClick(View view) {
		// Close advances to the next entry. On the last entry (at most the fourth) it removes the
		// ad, hides it and resets count.
		if (view == owner.button_close) {
			java.util.List entries = owner.aResponse.isAppinPic() ? owner.aResponse.appinPicurl : owner.aResponse.buildinwords;
			// The last index is capped at 3. With six entries count 3 closes, with two entries
			// count 1 closes, and with an empty list the limit is -1, so count 0 closes at once.
			if (owner.count >= Math.min(3, entries.size() - 1)) {
				owner.removeAllViews();
				owner.setVisibility(View.GONE);
				owner.count = 0;
			} else {
				if (owner.aResponse.isAppinPic()) {
					// The pre-increment moves count before it is read, so the images array filled
					// by the loader thread must hold that index.
					owner.imageView.setImageBitmap(owner.images[++owner.count]);
				} else if (owner.aResponse.isBuildinWords()) {
					//设置标签页 
					owner.textview.setText(((AppinResponse.WordEntry) owner.aResponse.buildinwords.get(++owner.count)).word);
				}
			}
		} else if (view == owner.imageView) {
			//广告点击之后的功能 
			try {
				Intent intent = new Intent();
				intent.setClass(owner.mContext, TopDataWeb.class);
				intent.putExtra("from", "5");
				if (owner.aResponse.isAppinPic()) {
					intent.putExtra("path", ((AppinResponse.PicEntry) owner.aResponse.appinPicurl.get(owner.count)).url);
				} else if (owner.aResponse.isBuildinWords()) {
					intent.putExtra("path", ((AppinResponse.WordEntry) owner.aResponse.buildinwords.get(owner.count)).meaning);
				}
				intent.putExtra("taskid", owner.aResponse.taskid);
				owner.mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view == owner.wordsView) {
			Intent intent = new Intent();
			intent.setClass(owner.mContext, TopDataWeb.class);
			intent.putExtra("from", "5");
			intent.putExtra("path", ((AppinResponse.WordEntry) owner.aResponse.buildinwords.get(owner.count)).meaning);
			intent.putExtra("taskid", owner.aResponse.taskid);
			owner.mContext.startActivity(intent);
		}
	}
}
