/*
 * Shows one contact's profile. initView reads the contact passed under "content" and wires the
 * profile buttons, while initData asks the server whether adding friends is allowed. The layout is
 * filled with the contact and that flag only when the reply succeeds. From the buttons, the user
 * can open a one-to-one chat or the add-friend screen. The activity registers with ProjectApp on
 * resume and unregisters on destroy.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.timchat.ChatSetting;
import com.renletix.aixuebenstu.timchat.chat.ChatActivity;
import com.renletix.aixuebenstu.timchat.menu.AddNewFriendActivity;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;

public class FriendProfileActivity extends BaseActivity {

    @Bind(R.id.friend_profile_titlebar)
    TitleBarLayout titleBar;
    @Bind(R.id.friend_profile)
    FriendProfileLayout layout;
    /**
     * Holds whatever Serializable the caller put under "content", kept untyped and handed to
     * layout.initData. It stays null if the extra is absent.
     */
    Object obj;

    /**
     * Callers in this package pass a ContactItemBean, which later reaches FriendProfileLayout
     * through obj.
     */
    public static void actionStart(Context context, Serializable serializable) {
        Intent intent = new Intent(context, FriendProfileActivity.class);
        intent.putExtra("content", serializable);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        obj = getIntent().getSerializableExtra("content");
        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {

                ChatInfo info = new ChatInfo();
                // C2C marks a one-to-one conversation. The chat id is the contact's user id, while
                // the displayed name is picked below.
                info.setType(TIMConversationType.C2C);
                info.setId(contact.getId());
                String userId = contact.getId();
                // The chat name falls back from remark to nickname to id. With an empty remark and
                // a nickname set, the nickname is shown; with both empty, the raw id is shown.
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    userId = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    userId = contact.getNickname();
                }
                info.setChatName(userId);
                ChatActivity.actionStart(FriendProfileActivity.this, info);
            }

            @Override
            public void onSendAddFriendClick(String userId) {
                AddNewFriendActivity.actionStart(FriendProfileActivity.this, userId);
            }

            @Override
            public void onDeleteFriendClick(String userId) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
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
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


    private void getData() {
        // The post sends no parameters. getBaseResult tells the handler how to parse the reply:
        // with fastjson into BaseResult<ChatSetting>, where the anonymous TypeReference keeps the
        // generic type.
        httpClient.post("/user/GetAddFriendSetting", null, new HttpBaseHandler<ChatSetting>(this) {

            @Override
            public BaseResult<ChatSetting> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<ChatSetting>>() {
                });
            }

            @Override
            public void onSuccess(ChatSetting chatSetting, Header[] headers) {
                super.onSuccess(chatSetting, headers);
                // layout.initData is called only from here, so it waits for a successful reply.
                // obj must already have been read from the intent by then.
                layout.initData(obj, chatSetting.canAddFriends());
            }
        });
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.contact_friend_profile_activity;
    }
}
