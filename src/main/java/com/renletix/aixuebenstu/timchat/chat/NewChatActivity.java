/*
 * Lets the student choose whom to share with: friends are checked in a contact list and collected
 * in mSelected, while tapping the group entry opens ChatGroupActivity to pick one group. Either
 * path ends in finishWith, which puts the choice as ChatInfo objects into the result Intent and
 * closes the screen. Leaving through the left title button finishes without setting a result, so
 * the caller sees a cancel.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建新聊天 for sharing: picks friends (several at once) or one group. It returns the picked
 * chats as a List of ChatInfo under ConstantsUtil.BUNDLE, as the share screen does.
 */
public class NewChatActivity extends BaseActivity {
    /**
     * Request code for the group picker; onActivityResult accepts a group answer only when it
     * comes back under this code.
     */
    private static final int REQ_GROUP = 1;

    private TitleBarLayout titleBar;
    private ContactListView contactListView;
    /**
     * The picked friends in picking order.
     */
    private List<ContactItemBean> mSelected = new ArrayList<>();

    /**
     * The context must be an Activity, which receives the result.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, NewChatActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_new_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = (TitleBarLayout) findViewById(R.id.new_chat_titlebar);
        contactListView = (ContactListView) findViewById(R.id.new_chat_member_list);
        titleBar.setTitle("创建新聊天", ITitleBarLayout.POSITION.MIDDLE);
        // The right title slot shows the text 确定 as the confirm button, and its icon is hidden so
        // that only the text shows.
        titleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFriends();
            }
        });
        findViewById(R.id.tvGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatGroupActivity.actionStartForResult(NewChatActivity.this, REQ_GROUP);
            }
        });
        // Keeps mSelected in step with the check boxes: a check appends the contact unless
        // contains already finds an equal one, so a repeated event adds no duplicate, and an
        // uncheck removes it.
        contactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    if (!mSelected.contains(contact)) {
                        mSelected.add(contact);
                    }
                } else {
                    mSelected.remove(contact);
                }
            }
        });
        // data source 4: the friends, each with a check box
        contactListView.loadDataSource(4);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void returnFriends() {
        // With nothing picked the screen stays open and only shows a toast, so an empty list is
        // never returned.
        if (mSelected.isEmpty()) {
            CommonUtils.showToast("请选择学友");
            return;
        }
        List<ChatInfo> chatInfoList = new ArrayList<>();
        for (ContactItemBean contact : mSelected) {
            ChatInfo chatInfo = new ChatInfo();
            // Each picked friend becomes a one-to-one C2C chat keyed by the friend's account id,
            // kept in the order the friends were picked.
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(contact.getId());
            // The name falls back from remark to nickname to the account.
            String name = contact.getId();
            if (!TextUtils.isEmpty(contact.getRemark())) {
                name = contact.getRemark();
            } else if (!TextUtils.isEmpty(contact.getNickname())) {
                name = contact.getNickname();
            }
            // For a contact with an empty remark and the nickname A, the chat name is A; with both
            // empty it is the account id, which is also the chat id.
            chatInfo.setChatName(name);
            chatInfoList.add(chatInfo);
        }
        finishWith(chatInfoList);
    }

    private void finishWith(List<ChatInfo> chatInfoList) {
        Intent intent = new Intent();
        // The ArrayList is cast to Serializable to choose that putExtra overload; the receiver
        // reads it with getSerializableExtra and casts it back to a List of ChatInfo.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) chatInfoList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The group screen answers one ChatInfo; it is handed on as a one-element list.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_GROUP && data != null) {
            ChatInfo chatInfo = (ChatInfo) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            // A missing ChatInfo leaves this screen open, so the user can still pick friends or
            // another group.
            if (chatInfo != null) {
                List<ChatInfo> chatInfoList = new ArrayList<>();
                chatInfoList.add(chatInfo);
                finishWith(chatInfoList);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume and is removed only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
