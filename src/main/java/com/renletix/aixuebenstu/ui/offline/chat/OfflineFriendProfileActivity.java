/*
 * Shows one contact's profile from the Serializable passed in under "content" and lets the user
 * open a one-to-one offline chat with that contact. initView sets up the title bar, stores the
 * extra in obj and attaches the button handler; initData then hands obj to FriendProfileLayout.
 * The delete and add-friend buttons do nothing here. ProjectApp registration follows resume and
 * destroy.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

import java.io.Serializable;

public class OfflineFriendProfileActivity extends BaseActivity {

    @Bind(R.id.friend_profile_titlebar)
    TitleBarLayout titleBar;

    @Bind(R.id.friend_profile)
    FriendProfileLayout layout;

    /**
     * Carries the profile extra from initView, which assigns it, to initData, which reads it. If
     * initData ran first, it would pass null to the layout.
     */
    Object obj;
    public static void actionStart(Context context, Serializable item){
        Intent intent = new Intent(context, OfflineFriendProfileActivity.class);
        // The item is stored under "content", the same key initView reads back with
        // getSerializableExtra.
        intent.putExtra("content", item);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        obj = getIntent().getSerializableExtra("content");
        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {

            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(contact.getId());
                String title = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    title = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    title = contact.getNickname();
                }
                chatInfo.setChatName(title);
                OfflineChatActivity.actionStart(OfflineFriendProfileActivity.this,chatInfo);
            }

            @Override
            public void onDeleteFriendClick(String userId) {

            }

            @Override
            public void onSendAddFriendClick(String userId) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // obj is handed over as an Object, together with the fixed false flag, and
        // FriendProfileLayout interprets both.
        layout.initData(obj, false);
    }

    protected void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.profile_detail), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.contact_friend_profile_activity;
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
