/*
 * Relays a refresh signal with no payload inside the app. sendBroadcast emits an intent bound to
 * this package, and the receiver that register creates forwards each matching intent to its
 * listener. Keep the returned receiver and pass it to unregister on the same context.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class AudioTaskRefreshReceiver extends BroadcastReceiver {

	public interface IOnAudioTaskRefreshListener{
		void onAudioTaskRefresh();
	}
	
	/**
	 * Read by sendBroadcast, by the filter in register and by the check in onReceive, so all three
	 * stay on the same action.
	 */
	static String ACTION_AUDIO_TASK_REFRESH = "action_audio_task_refresh";
	
	private IOnAudioTaskRefreshListener listener;
	
	public AudioTaskRefreshReceiver(IOnAudioTaskRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// No extras are read; the action alone triggers the callback.
		if(intent.getAction().equals(ACTION_AUDIO_TASK_REFRESH)) {
			listener.onAudioTaskRefresh();
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context){
		Intent intent = new Intent();
		intent.setAction(ACTION_AUDIO_TASK_REFRESH);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static AudioTaskRefreshReceiver register(Context context, IOnAudioTaskRefreshListener listener){
		AudioTaskRefreshReceiver receiver = new AudioTaskRefreshReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_AUDIO_TASK_REFRESH);
		// On API 33 and above the receiver is registered as not exported, so broadcasts from other
		// apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, intentFilter);
		}
		return receiver;
	}
	
	/**
	 * 反注册广播
	 * @param context
	 * @param receiver
	 */
	public static void unregister(Context context, AudioTaskRefreshReceiver receiver){
		// Null is ignored, so callers can pass a field that register never filled.
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
