package com.beltetec.activity;

import java.util.TimerTask;

/**
 * Fires three seconds after the splash opened: closes it when it was opened with "close" and the
 * user has not left it yet.
 */
final class SlashWebTimerTask extends TimerTask {
	final SlashWebActivity owner;

	SlashWebTimerTask(SlashWebActivity activity) {
		owner = activity;
	}

	@Override
	public final void run() {
		if (owner.active && owner.isClose)
			owner.handler.sendEmptyMessage(SlashWebHandler.CLOSE);
	}
}
