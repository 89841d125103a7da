/*
 * Passes a clicked EvaluateItem from a sender to a registered listener inside the app.
 * sendBroadcast puts the item under ConstantsUtil.BUNDLE on an intent bound to this package.
 * onReceive reads it back as a Serializable, casts it and calls onClickEvaluateItem. Keep the
 * receiver from register for unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class EvaluateReceiver extends BroadcastReceiver {

	public interface IOnClickEvaluateItemListener{
		void onClickEvaluateItem(EvaluateItem evaluateItem);
	}
	
	static String ACTION_EVALUATE_ITEM_CLICK = "action_evaluate_item_click";
	
	private IOnClickEvaluateItemListener listener;
	
	public EvaluateReceiver(IOnClickEvaluateItemListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ACTION_EVALUATE_ITEM_CLICK)) {
			// The cast assumes whatever sits under this key is an EvaluateItem; a missing extra
			// gives null, which reaches the listener unchanged.
			EvaluateItem evaluateItem = (EvaluateItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onClickEvaluateItem(evaluateItem);
		}
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, EvaluateItem evaluateItem){
		Intent intent = new Intent();
		intent.setAction(ACTION_EVALUATE_ITEM_CLICK);
		// Binding to this package means only this app's receivers get the item.
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, evaluateItem);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static EvaluateReceiver register(Context context, IOnClickEvaluateItemListener listener){
		EvaluateReceiver receiver = new EvaluateReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_EVALUATE_ITEM_CLICK);
		// From API 33 the receiver is not exported, so only broadcasts from this app are
		// delivered.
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
	public static void unregister(Context context, EvaluateReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
