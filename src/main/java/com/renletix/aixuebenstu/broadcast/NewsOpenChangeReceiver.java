/*
 * Notifies parts of the app that the news-open state changed, using a broadcast with no extras.
 * sendBroadcast fires the action, and every receiver registered through register calls onChange.
 * Each receiver must later be released with unregister.
 */
package com.renletix.aixuebenstu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class NewsOpenChangeReceiver extends BroadcastReceiver {
    /**
     * The filter in register and the check in onReceive both use this string, matching what
     * sendBroadcast sets.
     */
    static String ACTION_NEWS_OPEN_REFRESH = "action_news_open_refresh";
    private IOnNewsOpenChangeListener listener;
    public interface IOnNewsOpenChangeListener{
        void onChange();
    }

    public NewsOpenChangeReceiver(IOnNewsOpenChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A dynamically registered receiver with no Handler runs onReceive on the main thread, so
        // onChange runs there too.
        if (intent.getAction().equals(ACTION_NEWS_OPEN_REFRESH)) {
            listener.onChange();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_NEWS_OPEN_REFRESH);
        // Package-scoped, so no other app's receivers are offered the intent.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static NewsOpenChangeReceiver register(Context context, IOnNewsOpenChangeListener listener) {
        NewsOpenChangeReceiver receiver = new NewsOpenChangeReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NEWS_OPEN_REFRESH);
        // API 33 and later need the export flag; not exported means outside apps cannot trigger
        // onChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, NewsOpenChangeReceiver receiver) {
        // Lets callers pass a receiver field that may never have been set.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
