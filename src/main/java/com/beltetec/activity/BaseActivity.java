package com.beltetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixsara.util.ScreenAdapter;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before subclasses build their layouts, because they call ScreenAdapter
		// scaling right after super.onCreate.
		ScreenAdapter.setActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
