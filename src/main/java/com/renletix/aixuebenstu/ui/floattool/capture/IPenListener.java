/*
 * Callbacks that PenBroadcastReceiver invokes, one per pen broadcast action.
 */
package com.renletix.aixuebenstu.ui.floattool.capture;

/**
 * 画笔监听接口
 */
public interface IPenListener {
	void onPenActivityFinish();
	void onPenActivityStart();
	void onPenActivityStop();
}
