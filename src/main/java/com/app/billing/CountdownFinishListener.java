package com.app.billing;

/**
 * 倒计时动作监听器
 * 此接口定义了验证码倒计时开始时的回调事件
 *
 */
public interface CountdownFinishListener {
	void onFinish();
}
