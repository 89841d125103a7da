/*
 * Maps the three pen broadcasts sent by PenBroadcastReceiverHelper onto the IPenListener given at
 * construction, with one listener call per matching action.
 */
package com.renletix.aixuebenstu.ui.floattool.capture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用于接收画笔活动的结束、开始及停止消息
 * 
 *
 */
public class PenBroadcastReceiver extends BroadcastReceiver {
	/**
	 * 结束画笔活动的Action
	 */
	public final static String PEN_FINISH_ACTION = "pen.broadcast.receiver.finish";
	/**
	 * 开始显示画笔活动的Action
	 */
	public final static String PEN_START_ACTION = "pen.broadcast.receiver.start";
	/**
	 * 隐藏画笔活动的Action
	 */
	public final static String PEN_STOP_ACTION = "pen.broadcast.receiver.stop";
	/**
	 * Used by every branch without a null check, so a null listener fails on the first matching
	 * broadcast.
	 */
	private IPenListener listener;
	public PenBroadcastReceiver(IPenListener listener){
		this.listener = listener;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action matches no branch and is ignored.
		if(action.equals(PEN_FINISH_ACTION)){
			listener.onPenActivityFinish();
		}else if(action.equals(PEN_START_ACTION)){
			listener.onPenActivityStart();
		}else if(action.equals(PEN_STOP_ACTION)){
			listener.onPenActivityStop();
		}
	}
}
