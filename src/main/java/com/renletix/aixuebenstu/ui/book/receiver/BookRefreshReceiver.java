/*
 * Relays a book-refresh signal through Android broadcasts. Any code calls sendBroadcast to emit
 * the action, and each screen that called register has its OnRefreshListener invoked when that
 * action arrives. register returns the receiver instance, which the caller must keep and later
 * pass to unregister with the same context.
 */
package com.renletix.aixuebenstu.ui.book.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 图书消息信息广播
 */
public class BookRefreshReceiver extends BroadcastReceiver {
    /**
     * The single action string shared by sender and filter: sendBroadcast, register and onReceive
     * all use it, so changing it here keeps them matched.
     */
    static String ACTION_BOOK_REFRESH = "action_book_refresh";

    private BookRefreshReceiver.OnRefreshListener listener;

    public BookRefreshReceiver(BookRefreshReceiver.OnRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_BOOK_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(BookRefreshReceiver.ACTION_BOOK_REFRESH);
        context.sendBroadcast(intent);
    }

    public static BookRefreshReceiver register(Context context, BookRefreshReceiver.OnRefreshListener listener){
        BookRefreshReceiver bookRefreshReceiver = new BookRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BookRefreshReceiver.ACTION_BOOK_REFRESH);
        context.registerReceiver(bookRefreshReceiver, intentFilter);
        return bookRefreshReceiver;
    }

    public static void unregister(Context context, BookRefreshReceiver bookRefreshReceiver){
        // A null receiver, for example when register was never reached, is skipped, so callers can
        // unregister without checking first.
        if(bookRefreshReceiver!=null){
            context.unregisterReceiver(bookRefreshReceiver);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
