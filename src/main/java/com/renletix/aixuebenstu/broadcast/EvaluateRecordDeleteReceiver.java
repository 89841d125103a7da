/*
 * Notifies listeners inside the app that an Evaluate record was deleted, carrying the record
 * itself. sendBroadcast stores it under ConstantsUtil.BUNDLE on a package-bound intent. onReceive
 * casts the Serializable extra back to Evaluate and passes it to onEvaluateRecordDelete. register
 * returns the receiver that unregister later needs.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class EvaluateRecordDeleteReceiver extends BroadcastReceiver {

	public interface IOnEvaluateRecordDeleteListener{
		void onEvaluateRecordDelete(Evaluate evaluate);
	}
	
	/**
	 * Shared by sendBroadcast, the filter in register and the check in onReceive.
	 */
	static String ACTION_EVALUATE_RECORD_DELETE = "action_evaluate_record_delete";
	
	private IOnEvaluateRecordDeleteListener listener;
	
	public EvaluateRecordDeleteReceiver(IOnEvaluateRecordDeleteListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_EVALUATE_RECORD_DELETE)) {
			// This is null if the extra is absent, and the listener gets it as is.
			Evaluate evaluate = (Evaluate)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onEvaluateRecordDelete(evaluate);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, Evaluate evaluate){
		Intent intent = new Intent();
		intent.setAction(ACTION_EVALUATE_RECORD_DELETE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, evaluate);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static EvaluateRecordDeleteReceiver register(Context context, IOnEvaluateRecordDeleteListener listener){
		EvaluateRecordDeleteReceiver receiver = new EvaluateRecordDeleteReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_EVALUATE_RECORD_DELETE);
		// From API 33 the receiver is registered as not exported, so other apps cannot deliver
		// this action to it.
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
	public static void unregister(Context context, EvaluateRecordDeleteReceiver receiver){
		// Null is skipped, so callers can pass a field that register never filled.
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
