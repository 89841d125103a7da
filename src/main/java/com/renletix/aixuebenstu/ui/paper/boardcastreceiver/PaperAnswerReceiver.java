/*
 * Passes a PaperAnswerStatus from one component to another through an Android broadcast.
 * sendBroadcast puts the status under ConstantsUtil.BUNDLE with the action ACTION_PAPER_ANSWER.
 * register builds a receiver tied to one listener and registers it for that action. onReceive
 * reads the extra back and hands it to the listener. Each register call should be matched by an
 * unregister on the same context so the receiver is removed.
 */
package com.renletix.aixuebenstu.ui.paper.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class PaperAnswerReceiver extends BroadcastReceiver{

	/**
	 * Action string shared by sendBroadcast, register's filter and the check in onReceive, so all
	 * three stay in step.
	 */
	static String ACTION_PAPER_ANSWER = "action_paper_answer";

	public PaperAnswerReceiver(OnPaperAnswerListener listener){
		this.listener = listener;
	}

	private OnPaperAnswerListener listener;

	public void onReceive(Context context, Intent intent){
		// Only the paper-answer action is handled, and the extra is cast back to
		// PaperAnswerStatus, so it must have been sent through sendBroadcast.
		if (intent.getAction().equals(ACTION_PAPER_ANSWER)){
			PaperAnswerStatus paperAnswerStatus = (PaperAnswerStatus) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onPaperAnswer(paperAnswerStatus);
		}
	}

	public interface OnPaperAnswerListener{
		/**
		 * 作答
		 *
		 * */
		void onPaperAnswer(PaperAnswerStatus paperAnswerStatus);
	}

	public static void sendBroadcast(Context context, PaperAnswerStatus paperAnswerStatus){
		Intent intent = new Intent();
		intent.setAction(ACTION_PAPER_ANSWER);
		intent.putExtra(ConstantsUtil.BUNDLE, paperAnswerStatus);
		context.sendBroadcast(intent);
	}

	public static PaperAnswerReceiver register(Context context, OnPaperAnswerListener listener){
		PaperAnswerReceiver receiver = new PaperAnswerReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_PAPER_ANSWER);
		context.registerReceiver(receiver, intentFilter);
		return receiver;
	}

	public static void unregister(Context context, PaperAnswerReceiver receiver){
		// A null receiver, for example when register was never reached, is skipped rather than
		// passed to the context.
		if (receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

}
