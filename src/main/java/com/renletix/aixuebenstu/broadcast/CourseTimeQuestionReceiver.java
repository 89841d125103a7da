/*
 * Hands a time-point question from one part of the app to another by broadcast. sendBroadcast
 * packs the video id and type, the CourseTimeQuestion object, and a source id and type as separate
 * extras on a package-bound intent. onReceive unpacks the same five keys and calls show with them
 * in the same order. The receiver from register must later go to unregister on the same context.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class CourseTimeQuestionReceiver extends BroadcastReceiver {

	public interface IOnShowQuestionListener{
		void show(long videoId, int videoType, CourseTimeQuestion courseTimeQuestion, long sourceId, int sourceType);
	}
	
	static String ACTION_WATCH_TIME_POINT = "action_watch_time_point";	
	
	private IOnShowQuestionListener listener;
	
	public CourseTimeQuestionReceiver(IOnShowQuestionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_WATCH_TIME_POINT)) {
			// Absent numeric extras come back as 0, so a listener sees 0 rather than an error for
			// a missing id or type.
			long videoId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, 0);
			int videoType = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
			// The cast from getSerializableExtra means CourseTimeQuestion travels as a
			// Serializable; an absent extra yields null.
			CourseTimeQuestion courseTimeQuestion = (CourseTimeQuestion)intent.getSerializableExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION);
			long sourceId = intent.getLongExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, 0);
			int sourceType = intent.getIntExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, 0);
			listener.show(videoId, videoType, courseTimeQuestion, sourceId, sourceType);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, long videoId, int videoType, CourseTimeQuestion courseTimeQuestion, long sourceId, int sourceType){
		Intent intent = new Intent();
		intent.setAction(ACTION_WATCH_TIME_POINT);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoId);
		intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, videoType);
		intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION, courseTimeQuestion);
		intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, sourceId);
		// For example, sourceId 12 and sourceType 3 arrive in show as 12 and 3; if either extra is
		// left out, the listener gets 0.
		intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, sourceType);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static CourseTimeQuestionReceiver register(Context context, IOnShowQuestionListener listener){
		CourseTimeQuestionReceiver receiver = new CourseTimeQuestionReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_WATCH_TIME_POINT);
		// From API 33 the receiver is not exported, so only this app's broadcasts reach it.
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
	public static void unregister(Context context, CourseTimeQuestionReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}
}
