/*
 * Broadcasts a single evaluation type integer within the app and delivers it to a listener.
 * sendBroadcast stores it under ConstantsUtil.BUNDLE_EVALUATE_TYPE on a package-bound intent.
 * onReceive reads the same key and calls onEvaluateItemRefresh. register and unregister bracket
 * the receiver's lifetime on one context.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class EvaluateItemRefreshReceiver extends BroadcastReceiver {

	public interface IOnEvaluateItemRefreshListener{
		void onEvaluateItemRefresh(int evaluateType);
	}
	
	/**
	 * Used by both the sender and the filter, which keeps them matched.
	 */
	static String ACTION_EVALUATE_ITEM_REFRESH = "action_evaluate_item_refresh";
	
		
	private IOnEvaluateItemRefreshListener listener;
	
	public EvaluateItemRefreshReceiver(IOnEvaluateItemRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_EVALUATE_ITEM_REFRESH)) {
			// Defaults to 0 when the extra is missing; for example, sendBroadcast(context, 2)
			// leads to onEvaluateItemRefresh(2).
			int evaluateType = intent.getIntExtra(ConstantsUtil.BUNDLE_EVALUATE_TYPE, 0);
			listener.onEvaluateItemRefresh(evaluateType);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, int evaluateType){
		Intent intent = new Intent();
		intent.setAction(ACTION_EVALUATE_ITEM_REFRESH);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_TYPE, evaluateType);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static EvaluateItemRefreshReceiver register(Context context, IOnEvaluateItemRefreshListener listener){
		EvaluateItemRefreshReceiver receiver = new EvaluateItemRefreshReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_EVALUATE_ITEM_REFRESH);
		// On API 33 and above the receiver is registered as not exported, so other apps'
		// broadcasts are not delivered.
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
	public static void unregister(Context context, EvaluateItemRefreshReceiver receiver){
		// Null is skipped, letting callers pass a receiver field that was never set.
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
