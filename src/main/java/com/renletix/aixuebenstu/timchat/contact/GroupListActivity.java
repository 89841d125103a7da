/*
 * Lists the user's groups and opens a group chat when one is tapped. initView sets up the title
 * bar and the item listener. initData asks the server whether creating group chats is allowed and
 * adds a "create group chat" action only if it is. onResume reloads the list every time through an
 * OfflineTimGroupDao, and a change listener shows the empty-state text when the list has no
 * groups. The activity registers with ProjectApp on resume and unregisters on destroy.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineTimGroupDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.timchat.ChatSetting;
import com.renletix.aixuebenstu.timchat.chat.ChatActivity;
import com.renletix.aixuebenstu.timchat.menu.StartGroupChatActivity;

import cz.msebera.android.httpclient.Header;

public class GroupListActivity extends BaseActivity {
	private static final String TAG = "GroupListActivity";

	@Bind(R.id.group_list_titlebar)
	TitleBarLayout titleBar;
	@Bind(R.id.group_list)
	ContactListView mListView;
	@Bind(R.id.tvEmpty)
	TextView mEmpty;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, GroupListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initTitleBar();
		init();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		getData();
	}

	protected void initTitleBar() {
		titleBar = findViewById(R.id.group_list_titlebar);
		titleBar.setTitle(getResources().getString(R.string.group), ITitleBarLayout.POSITION.MIDDLE);
		titleBar.setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position, ContactItemBean contact) {
				ChatInfo info = new ChatInfo();
				// Marks this as a group conversation. The id is the group's id, and the chat name
				// falls back from remark to nickname to id, so a group with neither name shows its
				// raw id.
				info.setType(TIMConversationType.Group);
				String userId = contact.getId();
				if (!TextUtils.isEmpty(contact.getRemark())) {
					userId = contact.getRemark();
				} else if (!TextUtils.isEmpty(contact.getNickname())) {
					userId = contact.getNickname();
				}
				info.setChatName(userId);
				info.setId(contact.getId());
				ChatActivity.actionStart(GroupListActivity.this, info);
			}
		});
	}

	public void loadDataSource() {
		// The DAO and the change listener are set before the load starts, so both are in place
		// when it runs. Because this method runs on every resume, a new DAO and listener are
		// installed each time.
		mListView.setTimGroupDao(new OfflineTimGroupDao());
		mListView.setOnContactChangeListener(new ContactListView.IOnContactChangeListener() {
			@Override
			public void onContactChange() {
				setEmptyViewVisibility();
			}
		});
		// 3: group list data source
		mListView.loadDataSource(3);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDataSource();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	private void setEmptyViewVisibility() {
		// This runs only from the change callback, so tvEmpty keeps its layout-defined visibility
		// until the first load reports.
		if (mListView.getAdapter().getItemCount() == 0) { // 没有群组时，显示空视图
			mEmpty.setVisibility(View.VISIBLE);
		} else {
			mEmpty.setVisibility(View.GONE);
		}
	}

	public void getData() {
		// Uses a local client from AppHttpClient.getHttpClient(this), which shadows any httpClient
		// field of the base class within this method.
		AppHttpClient httpClient = AppHttpClient.getHttpClient(this);
		httpClient.post("/user/GetAddGroupSetting", null, new HttpBaseHandler<ChatSetting>(this) {

			@Override
			public BaseResult<ChatSetting> getBaseResult(String responseString) {
				return JSON.parseObject(responseString, new TypeReference<BaseResult<ChatSetting>>() {
				});
			}

			@Override
			public void onSuccess(ChatSetting chatSetting, Header[] headers) {
				super.onSuccess(chatSetting, headers);
				// If the setting denies group creation, the right side of the bar stays as the
				// layout defines it and no create action is wired.
				if (chatSetting.canAddGroupChat()) {
					titleBar.setTitle(getString(R.string.create_group_chat), ITitleBarLayout.POSITION.RIGHT);
					// Hiding the right icon leaves only the text label on that side.
					titleBar.getRightIcon().setVisibility(View.GONE);
					titleBar.setOnRightClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//创建群组
							StartGroupChatActivity.actionStart(GroupListActivity.this, 1);
						}
					});
				}
			}
		});
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.group_list_activity;
	}
}
