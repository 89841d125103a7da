/*
 * Sends an EvaluateItem and a list of EvaluateSchoolClass objects together to a listener within
 * the app. sendBroadcast stores the item under ConstantsUtil.BUNDLE and the list under
 * BUNDLE_EVALUATE_STUDENT_LIST on a package-bound intent. onReceive reads both back and calls
 * onEvaluateSchoolClass. The receiver from register goes to unregister when done.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class EvaluateSchoolClassReceiver extends BroadcastReceiver {	
			
	static String ACTION_EVALUATE_SCHOOL_CLASS = "action_evaluate_school_class";			
	
	public interface IEvaluateSchoolClassListener{		
		void onEvaluateSchoolClass(EvaluateItem item, List<EvaluateSchoolClass> schoolClassList);
	}
	
	private IEvaluateSchoolClassListener listener;
	
	public EvaluateSchoolClassReceiver(IEvaluateSchoolClassListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// There is no action check here; every intent reaching onReceive is treated as this
		// broadcast, and register filters on the single action.
		EvaluateItem item = (EvaluateItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
		// The list reuses the student-list key; it stays apart from other receivers' data because
		// each receiver filters on its own action. The element type is not checked by the cast.
		@SuppressWarnings("unchecked")
		List<EvaluateSchoolClass> schoolClassList = (List<EvaluateSchoolClass>)intent.getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST);
		listener.onEvaluateSchoolClass(item, schoolClassList);
	}
	
	/**
	 * 发送广播
	 * @param context
	 */
	public static void sendBroadcast(Context context, EvaluateItem item, List<EvaluateSchoolClass> schoolClassList){
		Intent intent = new Intent();
		intent.setAction(ACTION_EVALUATE_SCHOOL_CLASS);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, item);
		// The list must be Serializable, such as ArrayList, or this cast throws
		// ClassCastException.
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, (Serializable) schoolClassList);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 注册广播
	 * @param context
	 * @param listener
	 * @return
	 */
	public static EvaluateSchoolClassReceiver register(Context context, IEvaluateSchoolClassListener listener){
		EvaluateSchoolClassReceiver receiver = new EvaluateSchoolClassReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_EVALUATE_SCHOOL_CLASS);
		// From API 33 the receiver is registered as not exported, so only this app's broadcasts
		// reach it.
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
	public static void unregister(Context context, EvaluateSchoolClassReceiver receiver){
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
