/*
 * Broadcasts an evaluation refresh within the app, carrying a type, a student list, a group id and
 * an operation flag. sendBroadcast writes four extras on a package-bound intent. onReceive reads
 * them back with defaults and calls onEvaluateRefresh in the interface's argument order. register
 * and unregister manage the receiver on one context.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class EvaluateRefreshReceiver extends BroadcastReceiver {

	public interface IOnEvaluateRefreshListener{
		void onEvaluateRefresh(int evaluateType, List<EvaluateStudent> studentList, long groupId, int operateFlag);
	}
	
	static String ACTION_EVALUATE_REFRESH = "action_evaluate_refresh";
	
	private IOnEvaluateRefreshListener listener;
	
	public EvaluateRefreshReceiver(IOnEvaluateRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_EVALUATE_REFRESH)) {
			// The type travels under the general BUNDLE key, so this read must use the same key as
			// sendBroadcast.
			int evaluateType = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
			// Unlike the other numeric extras, this one defaults to 1; for example, a missing flag
			// gives operateFlag 1, while a missing group id gives groupId 0.
			int operateFlag = intent.getIntExtra(ConstantsUtil.BUNDLE_EVALUATE_OPERATE_FLAG, 1);
			long groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
			// The cast is unchecked, so the element type is not verified; a missing list gives
			// null.
			@SuppressWarnings("unchecked")
			List<EvaluateStudent> studentList = (List<EvaluateStudent>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST);			
			listener.onEvaluateRefresh(evaluateType, studentList, groupId, operateFlag);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, int evaluateType, List<EvaluateStudent> studentList, long groupId, int operateFlag){
		Intent intent = new Intent();
		intent.setAction(ACTION_EVALUATE_REFRESH);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, evaluateType);
		// The cast needs a Serializable list such as ArrayList; any other List implementation
		// throws ClassCastException here.
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, (Serializable) studentList);
		intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, groupId);
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_OPERATE_FLAG, operateFlag);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static EvaluateRefreshReceiver register(Context context, IOnEvaluateRefreshListener listener){
		EvaluateRefreshReceiver receiver = new EvaluateRefreshReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_EVALUATE_REFRESH);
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
	public static void unregister(Context context, EvaluateRefreshReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
