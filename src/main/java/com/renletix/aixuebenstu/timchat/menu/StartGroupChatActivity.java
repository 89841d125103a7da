/*
 * Collects a group name and a set of friend accounts, posts them to the school server's
 * /tim/CreateTimGroup and then opens the chat of the returned group. The contact list's selection
 * callback keeps mMembers in step with the check boxes. createGroupChat checks the name and the
 * members, encodes them as form fields and, on success, builds a group ChatInfo from the returned
 * id and the typed name before finishing. groupType comes from the launching intent and is sent as
 * the Type field.
 */
package com.renletix.aixuebenstu.timchat.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.timchat.chat.ChatActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起群聊: names the group and picks friends from the contact list. The school server creates
 * the chat group, as it adds group members (/tim/AddTimGroupMember); the new group's chat opens
 * afterwards.
 */
public class StartGroupChatActivity extends BaseActivity {
    /**
     * Intent key for the group type that actionStart passes; initView falls back to 1 when the
     * extra is absent.
     */
    private static final String EXTRA_GROUP_TYPE = "group_type";

    private TitleBarLayout titleBar;
    private EditText etGroupName;
    private ContactListView contactListView;
    private int groupType;
    /**
     * Selected accounts in the order they were picked, with no duplicates. createGroupChat sends
     * this same list, not a copy.
     */
    private List<String> mMembers = new ArrayList<>();

    public static void actionStart(Context context, int groupType) {
        Intent intent = new Intent(context, StartGroupChatActivity.class);
        intent.putExtra(EXTRA_GROUP_TYPE, groupType);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_start_group_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        groupType = getIntent().getIntExtra(EXTRA_GROUP_TYPE, 1);
        titleBar = (TitleBarLayout) findViewById(R.id.group_create_titlebar);
        etGroupName = (EditText) findViewById(R.id.etGroupName);
        contactListView = (ContactListView) findViewById(R.id.group_create_member_list);
        titleBar.setTitle(getString(R.string.create_group_chat), ITitleBarLayout.POSITION.MIDDLE);
        // The right title slot becomes the text button 创建, and its icon is hidden.
        titleBar.setTitle("创建", ITitleBarLayout.POSITION.RIGHT);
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
                createGroupChat();
            }
        });
        // Picked accounts are kept as rows change, as the mute picker does.
        contactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    // The contains check stops an account from being added twice if the same
                    // selection is reported again.
                    if (!mMembers.contains(contact.getId())) {
                        mMembers.add(contact.getId());
                    }
                } else {
                    // The account is removed by value; deselecting an account that was never added
                    // changes nothing.
                    mMembers.remove(contact.getId());
                }
            }
        });
        // data source 4: the friends, each with a check box
        contactListView.loadDataSource(4);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void createGroupChat() {
        final String groupName = etGroupName.getText().toString().trim();
        // A missing name is reported before an empty member list, and in either case no request is
        // sent.
        if (TextUtils.isEmpty(groupName)) {
            CommonUtils.showToast("请输入群名称");
            return;
        }
        List<String> members = mMembers;
        if (members.isEmpty()) {
            CommonUtils.showToast("请选择群成员");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupName", groupName);
        requestParams.put("Type", groupType);
        // Members go as indexed form keys, as in the invite request: "Member[0]", "Member[1]"...
        for (int i = 0; i < members.size(); i++) {
            requestParams.put("Member[" + i + "]", members.get(i));
        }
        httpClient.postRoot("/tim/CreateTimGroup", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                // The body is parsed as a BaseResult carrying a String, which onSuccess receives
                // as the id of the new group.
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String groupId, Header[] headers) {
                // The base handler runs first. The chat then opens under the typed name, because
                // the response carries only the id.
                super.onSuccess(groupId, headers);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(groupId);
                chatInfo.setChatName(groupName);
                ChatActivity.actionStart(StartGroupChatActivity.this, chatInfo);
                // Finishing closes the creation screen, so leaving the new chat does not return to
                // the form.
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
}
