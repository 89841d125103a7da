/*
 * Passes a HomeworkUser between parts of this app through an in-app broadcast. A caller gets a
 * listening instance from register, and any code holding a Context calls sendBroadcast with a
 * HomeworkUser. onReceive unpacks that object and hands it to the listener. The instance returned
 * by register must later go to unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class HomeworkMarkReceiver extends BroadcastReceiver {
    /**
     * sendBroadcast, the filter in register and the check in onReceive all read this field, so
     * they always agree on the action string.
     */
    static String ACTION_HOMEWORK_MARK = "action_homework_mark";
    private IOnHomeworkMarkListener listener;
    public interface IOnHomeworkMarkListener{
        void onHomeworkMark(HomeworkUser homeworkUser);
    }

    public HomeworkMarkReceiver(IOnHomeworkMarkListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_HOMEWORK_MARK)) {
            // The extra is read back under the same ConstantsUtil.BUNDLE key that sendBroadcast
            // writes; a missing extra yields null, which is passed on unchanged.
            HomeworkUser homeworkUser = (HomeworkUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onHomeworkMark(homeworkUser);
        }
    }

    public static void sendBroadcast(Context context, HomeworkUser homeworkUser) {
        Intent intent = new Intent();
        intent.setAction(ACTION_HOMEWORK_MARK);
        intent.putExtra(ConstantsUtil.BUNDLE, homeworkUser);
        // Limiting the intent to this app's package keeps receivers in other apps from getting it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static HomeworkMarkReceiver register(Context context, IOnHomeworkMarkListener listener) {
        HomeworkMarkReceiver receiver = new HomeworkMarkReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HOMEWORK_MARK);
        // From Android 13, a receiver registered at run time must say whether other apps may reach
        // it; RECEIVER_NOT_EXPORTED limits it to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, HomeworkMarkReceiver receiver) {
        // Null is skipped, so callers can unregister a field that register never filled.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
