/*
 * Carries a deleted Evaluate object through an in-app broadcast to registered listeners.
 * sendBroadcast stores the Evaluate under ConstantsUtil.BUNDLE. onReceive deserializes it and
 * calls onEvaluateRecordDelete. register returns the live receiver, and the caller must hand that
 * same receiver to unregister when finished.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class SchoolClassEvaluateRecordDeleteReceiver extends BroadcastReceiver {
    /**
     * The one string that ties sendBroadcast, the filter in register and the check in onReceive
     * together.
     */
    static String ACTION_SCHOOL_CLASS_EVALUATE_RECORD_DELETE = "action_school_class_evaluate_record_delete";
    private IOnEvaluateRecordDeleteListener listener;
    public interface IOnEvaluateRecordDeleteListener{
        void onEvaluateRecordDelete(Evaluate evaluate);
    }

    public SchoolClassEvaluateRecordDeleteReceiver(IOnEvaluateRecordDeleteListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SCHOOL_CLASS_EVALUATE_RECORD_DELETE)) {
            // getSerializableExtra yields a copy rebuilt from the intent's extras, cast to
            // Evaluate; null comes through when no extra was attached.
            Evaluate evaluate = (Evaluate) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onEvaluateRecordDelete(evaluate);
        }
    }

    /**
     * The Evaluate is put in as a Serializable, so it goes through the intent's extras rather than
     * as a shared reference.
     */
    public static void sendBroadcast(Context context, Evaluate evaluate) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SCHOOL_CLASS_EVALUATE_RECORD_DELETE);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluate);
        // The package setting confines delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Every call adds another registered receiver, and each one fires its listener for every
     * broadcast.
     */
    public static SchoolClassEvaluateRecordDeleteReceiver register(Context context, IOnEvaluateRecordDeleteListener listener) {
        SchoolClassEvaluateRecordDeleteReceiver receiver = new SchoolClassEvaluateRecordDeleteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCHOOL_CLASS_EVALUATE_RECORD_DELETE);
        // From Android 13, registration must state export status; not exported keeps other apps
        // from sending this action here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, SchoolClassEvaluateRecordDeleteReceiver receiver) {
        // A null argument is ignored instead of reaching unregisterReceiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
