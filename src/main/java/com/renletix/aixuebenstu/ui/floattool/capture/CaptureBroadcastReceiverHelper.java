/*
 * Manages the capture broadcast's life cycle. register builds a CaptureBroadcastReceiver around a
 * listener and subscribes it to all four capture actions. The send methods broadcast those
 * actions, and unregister detaches the receiver. Callers keep the receiver that register returns
 * and pass it to unregister. Every send sets this app's package, so delivery is limited to
 * receivers inside the app.
 */
package com.renletix.aixuebenstu.ui.floattool.capture;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 广播接收辅助类。注册、注销及发送相应消息的动作。
 * @see {@link CaptureBroadcastReceiver}
 */
public class CaptureBroadcastReceiverHelper {
	/**
	 * 注册广播接收器
	 * @param context 上下文对象
	 * @param captureListener 图片保存后的监听
	 * @return 注册的广播接收器对象
	 */
	public static CaptureBroadcastReceiver register(Context context, ICaptureListener captureListener){
		CaptureBroadcastReceiver captureReceiver = new CaptureBroadcastReceiver(captureListener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CaptureBroadcastReceiver.CAPTURE_SAVE_IMG_ACTION);
		intentFilter.addAction(CaptureBroadcastReceiver.CAPTURE_SHOW_PEN_ACTION);
		intentFilter.addAction(CaptureBroadcastReceiver.CAPTURE_HIDE_PEN_ACTION);
		intentFilter.addAction(CaptureBroadcastReceiver.CAPTURE_CAMERA_ACTION);
		// From TIRAMISU on, the flag marks the receiver as not exported, so broadcasts from other
		// apps are not delivered to it. Older releases have no such flag and use the two-argument
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(captureReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(captureReceiver, intentFilter);
		}
		// The returned object is the only handle unregister can use to detach this receiver.
		return captureReceiver;
	}
	/**
	 * 注销广播接收器
	 * @param context 上下文对象
	 * @param captureReceiver 注册的广播接收器对象
	 */
	public static void unregister(Context context, CaptureBroadcastReceiver captureReceiver){
		// A null receiver, for example when register never ran, makes this a no-op.
		if(captureReceiver != null){
			context.unregisterReceiver(captureReceiver);
		}
	}
	/**
	 * 发送图片保存消息
	 * @param context 上下文对象
	 * @param filePath 保存文件绝对路径
	 */
	public static void sendCaptureMsg(Context context, String filePath){
		Intent intent = new Intent();
        intent.setAction(CaptureBroadcastReceiver.CAPTURE_SAVE_IMG_ACTION);
        // The path is sent as given; CaptureBroadcastReceiver drops it if it is empty, so the
        // listener only hears about saved files with a path.
        intent.putExtra(CaptureBroadcastReceiver.CAPTURE_FILE_PATH, filePath);
        // Restricts delivery to receivers in this app's package, matching the not-exported
        // registration.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	/**
	 * 发送显示画笔消息
	 * @param context 上下文对象
	 */
	public static void sendShowPenMsg(Context context){
		Intent intent = new Intent();
        intent.setAction(CaptureBroadcastReceiver.CAPTURE_SHOW_PEN_ACTION);
        // No extras are carried; the action alone selects onShowPenActivity on the receiving side.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	/**
	 * 发送隐藏画笔消息
	 * @param context 上下文对象
	 */
	public static void sendHidePenMsg(Context context){
		Intent intent = new Intent();
        intent.setAction(CaptureBroadcastReceiver.CAPTURE_HIDE_PEN_ACTION);
        // No extras; the action alone selects onHidePenActivity.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	/**
	 * 发送摄像机消息
	 * @param context 上下文对象
	 */
	public static void sendCameraMsg(Context context){
		Intent intent = new Intent();
        intent.setAction(CaptureBroadcastReceiver.CAPTURE_CAMERA_ACTION);
        // No extras; the action alone selects onCamera.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
}
