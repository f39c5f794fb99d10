package com.beltetec.activity;

/**
 * Loads the popup image off the UI thread, then messages the handler.
 */
final class PupWindowLoadThread extends Thread {
	final PupWindowActivity owner;
	final String path;

	PupWindowLoadThread(PupWindowActivity activity, String path) {
		owner = activity;
		this.path = path;
	}

	@Override
	public final void run() {
		owner.loadImages(new String[] { path });
		owner.handler.sendEmptyMessage(0);
	}
}
