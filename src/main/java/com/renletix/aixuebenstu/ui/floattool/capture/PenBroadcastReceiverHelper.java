/*
 * Works with PenBroadcastReceiver the same way the capture helper works with its receiver.
 * register subscribes a new receiver to the finish, start and stop actions and returns it. The
 * three send methods broadcast those actions within this app's package, and unregister detaches
 * the returned receiver. A receiver gets broadcasts only while it is registered, so sends made
 * before register or after unregister do not reach its listener.
 */
package com.renletix.aixuebenstu.ui.floattool.capture;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 广播接收辅助类。注册、注销及发送相应消息的动作。
 * @see {@link PenBroadcastReceiver}
 */
public class PenBroadcastReceiverHelper {
	/**
	 * 注册广播接收器
	 * @param context 上下文
	 * @param listener 画笔事件监听对象 
	 * @return 注册的广播接收器对象
	 */
	public static PenBroadcastReceiver register(Context context, IPenListener listener){
		PenBroadcastReceiver penReceiver = new PenBroadcastReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(PenBroadcastReceiver.PEN_FINISH_ACTION);
		intentFilter.addAction(PenBroadcastReceiver.PEN_START_ACTION);
		intentFilter.addAction(PenBroadcastReceiver.PEN_STOP_ACTION);
		// On TIRAMISU and later the receiver is registered as not exported, so only broadcasts
		// from this app reach it; earlier releases use the plain two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(penReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(penReceiver, intentFilter);
		}
		return penReceiver;
	}
	/**
	 * 注销广播接收器
	 * @param context 上下文
	 * @param penReceiver 注册的广播接收器对象
	 */
	public static void unregister(Context context, PenBroadcastReceiver penReceiver){
		// Null is ignored, so teardown code can call this even if register never ran.
		if(penReceiver != null){
			context.unregisterReceiver(penReceiver);
		}
	}
	/**
	 * 发送画笔活动完成的消息
	 * @param context 上下文对象
	 */
	public static void sendFinishMsg(Context context){
		Intent intent = new Intent();
        intent.setAction(PenBroadcastReceiver.PEN_FINISH_ACTION);
        // Limits delivery to this app's package, matching the not-exported registration; the same
        // applies to the start and stop sends below.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	/**
	 * 发送显示画笔活动的消息
	 * @param context 上下文对象
	 */
	public static void sendStartMsg(Context context){
		Intent intent = new Intent();
        intent.setAction(PenBroadcastReceiver.PEN_START_ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	/**
	 * 发送隐藏画笔活动的消息
	 * @param context 上下文对象
	 */
	public static void sendStopMsg(Context context){
		Intent intent = new Intent();
        intent.setAction(PenBroadcastReceiver.PEN_STOP_ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
}
