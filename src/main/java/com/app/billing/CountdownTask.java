package com.app.billing;

import java.util.TimerTask;

final class  CountdownTask extends TimerTask {
	final CountdownView view;

	CountdownTask(CountdownView view){
		this.view = view;
	}

	@Override
	public final void run() {
		if(view.secondsLeft == 0){
			view.stop();
			return;
		}
		view.secondsLeft--;
		if(view.running)
			view.updateText(view.secondsLeft + "");
		
	}
}
