package com.beltetec.activity;

import android.view.View;

/**
 * The hide button closes the gallery; page button N selects picture N.
 */
final class TopDataClickListener implements View.OnClickListener {
	final TopDataView owner;

	TopDataClickListener(TopDataView activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		int index = -1;
		if (view == owner.hideButton) {
			owner.finish();
		} else if (view == owner.pageButton1) {
			index = 0;
		} else if (view == owner.pageButton2) {
			index = 1;
		} else if (view == owner.pageButton3) {
			index = 2;
		} else if (view == owner.pageButton4) {
			index = 3;
		}
		if (index >= 0 && index < owner.count) {
			owner.selectedIndex = index;
			owner.gallery.setSelection(index);
		}
	}
}
