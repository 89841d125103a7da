/*
 * Carries one string, a chosen video file, from a sender to a listener within the same app.
 * sendBroadcast stores the string under ConstantsUtil.BUNDLE on a package-bound intent. The
 * receiver built by register reads it back under the same key and passes it to onChooseVideoFile.
 * Unregister it with the receiver that register returned.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class ChooseVideoFileReceiver extends BroadcastReceiver {

	public interface OnChooseVideoFileListener{
		void onChooseVideoFile(String file);
	}
	
	static String ACTION_CHOOSE_VIDEO_FILE = "action_choose_video_file";
	
	private OnChooseVideoFileListener listener;
	
	public ChooseVideoFileReceiver(OnChooseVideoFileListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_CHOOSE_VIDEO_FILE)) {
			// This is null when the intent carries no extra under this key, and the value is
			// passed on unchecked.
			String file = intent.getStringExtra(ConstantsUtil.BUNDLE);
			listener.onChooseVideoFile(file);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, String data){
		Intent intent = new Intent();
		intent.setAction(ACTION_CHOOSE_VIDEO_FILE);
		intent.setPackage(context.getPackageName());
		// The key must match the one onReceive reads, or the listener gets null.
		intent.putExtra(ConstantsUtil.BUNDLE, data);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static ChooseVideoFileReceiver register(Context context, OnChooseVideoFileListener listener){
		ChooseVideoFileReceiver receiver = new ChooseVideoFileReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_CHOOSE_VIDEO_FILE);
		// API 33 and above require an export flag; not exported keeps other apps' broadcasts out.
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
	public static void unregister(Context context, ChooseVideoFileReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
