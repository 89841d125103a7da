/*
 * Opens the conversation list in a window smaller than the screen: initView shrinks the window's
 * width and height, then puts a new ConversationFragment into flChat.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.timchat.conversation.ConversationFragment;

/**
 * 交流 opened over a task, lesson or homework screen: the conversation list in a smaller window,
 * so the student can chat and come back with Back.
 */
public class PopChatActivity extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PopChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pop_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Four fifths of the screen each way, centred over the screen it was opened from.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The attributes are changed in place and handed back with setAttributes, which is what
        // applies the new size to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer arithmetic, multiplying before dividing: a 1080 by 1920 screen gives a window of
        // 864 by 1536 pixels.
        lp.width = metrics.widthPixels * 4 / 5;
        lp.height = metrics.heightPixels * 4 / 5;
        getWindow().setAttributes(lp);
        // commitAllowingStateLoss does not throw if the state was already saved, and replace
        // rather than add leaves flChat holding just this one list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flChat, new ConversationFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
