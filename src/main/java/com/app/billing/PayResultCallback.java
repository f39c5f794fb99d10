package com.app.billing;

public interface PayResultCallback {
	void onResult(String message,boolean payResult);
}
