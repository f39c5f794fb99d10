package com.beltetec.activity;

/**
 * Loads the gallery images off the UI thread, then messages the handler.
 */
final class TopDataLoadThread extends Thread {
	final TopDataView owner;

	TopDataLoadThread(TopDataView activity) {
		owner = activity;
	}

	@Override
	public final void run() {
		owner.loadImages();
		owner.handler.sendEmptyMessage(0);
	}
}
