/*
 * Carries a RelativeResource picked on one screen to whatever screen registered for it.
 * sendBroadcast puts the resource as a serializable extra under ConstantsUtil.BUNDLE, together
 * with the action and a per-process token, and limits the intent to this app's package. A receiver
 * from register checks the action and the token, reads the resource back and passes it to its
 * listener.
 */
package com.renletix.aixuebenstu.ui.dailyquestion.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebenstu.model.dailyquestion.RelativeResource;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.util.UUID;

public class SelectResourceReceiver extends BroadcastReceiver {
    static String ACTION_SELECT_RESOURCE = "action_select_resource";
    private static final String EXTRA_TOKEN = "token";
    /**
     * Created once when the class loads, so intents from another process carry a different value
     * and onReceive ignores them.
     */
    private static final String TOKEN = UUID.randomUUID().toString();
    private ISelectResourceListener listener;

    public SelectResourceReceiver(ISelectResourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token check comes before reading the extra, so an intent that matches only on the
        // action never reaches the listener.
        if (intent.getAction().equals(ACTION_SELECT_RESOURCE) && TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
            RelativeResource resource = (RelativeResource) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onSelectResource(resource);
        }
    }

    public static void sendBroadcast(Context context, RelativeResource resource) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SELECT_RESOURCE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TOKEN, TOKEN);
        intent.putExtra(ConstantsUtil.BUNDLE, resource);
        context.sendBroadcast(intent);
    }

    public static SelectResourceReceiver register(Context context, ISelectResourceListener listener) {
        SelectResourceReceiver receiver = new SelectResourceReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SELECT_RESOURCE);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, SelectResourceReceiver receiver) {
        // A null receiver is skipped, so callers can unregister without checking whether register
        // ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface ISelectResourceListener {
        void onSelectResource(RelativeResource resource);
    }
}
