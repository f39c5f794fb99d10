package com.app.billing;

final class CountdownTextUpdater implements Runnable {
	final String text;
	final CountdownView view;
	CountdownTextUpdater(CountdownView view,String text){
		this.view = view;
		this.text = text;
	}


	@Override
	public final void run() {
		view.text = this.text;
		if(view.text.contains("")){
			view.bgPaint.setColor(CountdownView.colorSelected);
		}else{
			view.bgPaint.setColor(CountdownView.colorNormal);
		}
		view.invalidate();
	}

}
