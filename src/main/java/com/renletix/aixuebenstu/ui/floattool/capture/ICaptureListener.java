package com.renletix.aixuebenstu.ui.floattool.capture;

/**
 * Called from CaptureBroadcastReceiver.onReceive, on the main thread by default.
 */
public interface ICaptureListener {
	/**
	 * 图片保存后触发
	 * @param filePath 文件路径
	 */
	void onCapture(String filePath);
	/**
	 * 显示活动画笔时触发
	 */
	void onShowPenActivity();
	/**
	 * 隐藏活动画笔时触发
	 */
	void onHidePenActivity();
	/**
	 * 摄像机开始触发
	 */
	void onCamera();
}
