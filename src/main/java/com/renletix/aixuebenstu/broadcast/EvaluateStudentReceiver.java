/*
 * Sends an EvaluateItem, a list of EvaluateStudent objects and a group id to a listener within the
 * app. sendBroadcast packs them as three extras on a package-bound intent. onReceive checks the
 * action, reads the same keys and calls onEvaluateStudent. Pair register with unregister on one
 * context, passing back the returned receiver.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class EvaluateStudentReceiver extends BroadcastReceiver {

	public interface IEvaluateStudentListener{
		void onEvaluateStudent(EvaluateItem evaluateItem, List<EvaluateStudent> studentList, long groupId);
	}
	
	static String ACTION_EVALUATE_STUDENT = "action_evaluate_student";
	
	private IEvaluateStudentListener listener;
	
	public EvaluateStudentReceiver(IEvaluateStudentListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_EVALUATE_STUDENT)) {
			// This is null if the item extra is absent; the cast assumes an EvaluateItem under
			// this key.
			EvaluateItem evaluateItem = (EvaluateItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			// The element type is unchecked, and a missing list reaches the listener as null.
			@SuppressWarnings("unchecked")
			List<EvaluateStudent> studentList = (List<EvaluateStudent>)intent.getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST);
			// Defaults to 0, so sendBroadcast(context, item, list, 7) gives groupId 7, and an
			// intent without the extra gives 0.
			long groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
			listener.onEvaluateStudent(evaluateItem, studentList, groupId);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, EvaluateItem evaluateItem, List<EvaluateStudent> studentList, long groupId){
		Intent intent = new Intent();
		intent.setAction(ACTION_EVALUATE_STUDENT);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, evaluateItem);
		// Needs a Serializable List implementation, or the cast throws ClassCastException.
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, (Serializable) studentList);
		intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, groupId);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static EvaluateStudentReceiver register(Context context, IEvaluateStudentListener listener){
		EvaluateStudentReceiver receiver = new EvaluateStudentReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_EVALUATE_STUDENT);
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps
		// are not delivered.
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
	public static void unregister(Context context, EvaluateStudentReceiver receiver){
		// Null is skipped, letting callers pass a receiver field that register never set.
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
