package com.app.billing;

/***
 * 返回按钮事件监听器
 * 
 * 此类提供了返回按钮的事件回调接口
 */
public interface BackButtonListener {
	void onBackClicked();
}
