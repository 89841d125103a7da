/*
 * Receives the four capture broadcasts sent by CaptureBroadcastReceiverHelper and turns each
 * action into one call on the ICaptureListener given at construction. The helper's register method
 * builds the filter that matches these action strings. Adding an action therefore needs a constant
 * here, a branch in onReceive and an addAction in the helper.
 */
package com.renletix.aixuebenstu.ui.floattool.capture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 用于抓屏保存图片发送消息到浮动Activity或浮动按钮
 * 
 *
 */
public class CaptureBroadcastReceiver extends BroadcastReceiver {
	/**
	 * 截屏保存图片Action
	 */
	public final static String CAPTURE_SAVE_IMG_ACTION = "capture.broadcast.receiver.save.img";
	/**
	 * 图片文件路径
	 */
	public final static String CAPTURE_FILE_PATH = "capture.broadcast.receiver.capture.file.path";
	/**
	 * 显示PenActivity推的action
	 */
	public final static String CAPTURE_SHOW_PEN_ACTION = "capture.broadcast.receiver.show.pen";
	/**
	 * 隐藏PenActivity推的action
	 */
	public final static String CAPTURE_HIDE_PEN_ACTION = "capture.broadcast.receiver.hide.pen";
	/**
	 * 启动摄像机的action
	 */
	public final static String CAPTURE_CAMERA_ACTION = "capture.broadcast.receiver.camera";
	/**
	 * Set once in the constructor and used by every branch of onReceive without a null check, so a
	 * null listener fails on the first matching broadcast.
	 */
	private ICaptureListener captureListener;
	public CaptureBroadcastReceiver(ICaptureListener captureListener){
		this.captureListener = captureListener;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any action other than the four constants matches no branch and is ignored.
		if(action.equals(CAPTURE_SAVE_IMG_ACTION)){
			String filePath = intent.getStringExtra(CAPTURE_FILE_PATH);
			// A path that StringUtil.isNotEmpty rejects is dropped, so onCapture is never called
			// without a path.
			if(StringUtil.isNotEmpty(filePath)){
				captureListener.onCapture(filePath);
			}
		}else if(action.equals(CAPTURE_SHOW_PEN_ACTION)){
			captureListener.onShowPenActivity();
		}else if(action.equals(CAPTURE_HIDE_PEN_ACTION)){
			captureListener.onHidePenActivity();
		}else if(action.equals(CAPTURE_CAMERA_ACTION)){
			captureListener.onCamera();
		}
	}
}
