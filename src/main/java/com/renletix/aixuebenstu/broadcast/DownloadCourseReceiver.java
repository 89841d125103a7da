/*
 * Reports download progress and completion through one receiver that listens for two actions.
 * sendBroadcast puts an int progress under ConstantsUtil.BUNDLE, and onReceive passes it to
 * onProgressUpdate. sendBroadcastFinish sends a bare intent that triggers onPostExecute. Both
 * intents are bound to this package, and register adds both actions to a single filter so one
 * listener sees the whole sequence.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class DownloadCourseReceiver extends BroadcastReceiver {

	public interface IOnProgressUpdateListener{
		void onProgressUpdate(int progress);
		void onPostExecute();
	}
	
	static String ACTION_DOWNLOAD_COURSE = "action_download_course";
	
	/**
	 * This action must stay in the filter built by register, otherwise onPostExecute is never
	 * reached.
	 */
	static String ACTION_DOWNLOAD_COURSE_FINISH = "action_download_course_finish";
	
	private IOnProgressUpdateListener listener;
	
	public DownloadCourseReceiver(IOnProgressUpdateListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_DOWNLOAD_COURSE)) {
			// A progress intent without the extra reports 0.
			int progress = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
			listener.onProgressUpdate(progress);
		} else if(intent.getAction().equals(ACTION_DOWNLOAD_COURSE_FINISH)){
			listener.onPostExecute();
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, int progress){
		Intent intent = new Intent();
		intent.setAction(ACTION_DOWNLOAD_COURSE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, progress);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 发送完成广播
	 * @param context
	 */
	public static void sendBroadcastFinish(Context context){
		// There are no extras; the action alone marks the end.
		Intent intent = new Intent();
		intent.setAction(ACTION_DOWNLOAD_COURSE_FINISH);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static DownloadCourseReceiver register(Context context, IOnProgressUpdateListener listener){
		DownloadCourseReceiver receiver = new DownloadCourseReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_DOWNLOAD_COURSE);
		// Both actions share one registration, so one unregister call removes both.
		intentFilter.addAction(ACTION_DOWNLOAD_COURSE_FINISH);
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
	public static void unregister(Context context, DownloadCourseReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}
}
