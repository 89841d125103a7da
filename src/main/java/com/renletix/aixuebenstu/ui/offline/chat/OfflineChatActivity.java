/*
 * Hosts a read-only chat screen: it takes a ChatInfo from the launching intent and mounts an
 * OfflineChatFragment, which gets the same extras bundle as its arguments. The first launch
 * (initView) and any later intent delivered to the running instance (onNewIntent) both go through
 * chat, so a new intent swaps in a fresh fragment. Without a ChatInfo the activity closes itself.
 * The instance is registered with ProjectApp on every resume and removed on destroy.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.timchat.chat.ChatActivity;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;

public class OfflineChatActivity extends BaseActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();

    private ChatInfo mChatInfo;
    private OfflineChatFragment mChatFragment;

    /**
     * start OfflineChatActivity
     *
     * @param context    can not be null
     * @param chatInfo   user info of current chat
     */
    public static void actionStart(Context context, ChatInfo chatInfo) {
        // The extra is stored under "chatInfo", the key that both chat and the fragment read back,
        // so the three must stay in step.
        Intent intent = new Intent(context, OfflineChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DemoLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        chat(intent);
    }

    /**
     * Finishes when the intent has no extras or no ChatInfo under "chatInfo". Otherwise it
     * replaces whatever sits in the empty_view container with a new fragment, so repeated calls
     * leave only one. The whole bundle is forwarded because the fragment reads its ChatInfo from
     * it again.
     */
    private void chat(Intent intent) {
        // 获取页面所需数据
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finishActivity();
        } else {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (null == mChatInfo) {
                finishActivity();
                return;
            }

            mChatFragment = new OfflineChatFragment();
            mChatFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replacement go through even when onNewIntent
            // arrives after the activity state has been saved, instead of throwing; the
            // transaction can then be lost if that saved state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void finishActivity() {
        this.finish();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_chat;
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
