/*
 * Shows the offline group list and opens a group chat for a tapped row. initView sets up the title
 * bar and the row click listener once. onResume reloads the list on every return: it installs an
 * OfflineTimGroupDao, attaches a listener that toggles the empty message, and then asks the list
 * to load. Each tapped row becomes a Group ChatInfo passed to OfflineChatActivity. The activity
 * registers with ProjectApp on resume and unregisters on destroy.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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

public class OfflineGroupListActivity extends BaseActivity {
    private static final String TAG = OfflineGroupListActivity.class.getSimpleName();

    @Bind(R.id.group_list_titlebar)
    TitleBarLayout titleBar;

    @Bind(R.id.group_list)
    ContactListView mListView;
    @Bind(R.id.tvEmpty)
    TextView mEmpty;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OfflineGroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        init();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_group_list;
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
            public void onItemClick(int position, ContactItemBean item) {
                // Uses the same title fallback as the profile screen: the remark if non-empty,
                // else the nickname, else the group id, which also serves as the chat id. A row
                // with remark "r1" opens as "r1" whatever its nickname.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                String title = item.getId();
                if (!TextUtils.isEmpty(item.getRemark())) {
                    title = item.getRemark();
                } else if (!TextUtils.isEmpty(item.getNickname())) {
                    title = item.getNickname();
                }
                chatInfo.setChatName(title);
                chatInfo.setId(item.getId());

                OfflineChatActivity.actionStart(OfflineGroupListActivity.this,chatInfo);
            }
        });
    }

    /**
     * The DAO and the change listener are set before the load, so the list reads through
     * OfflineTimGroupDao and the load result updates the empty view. Because onResume calls this
     * method, both are set again and the list reloads on every resume.
     */
    public void loadDataSource() {
        mListView.setTimGroupDao(new OfflineTimGroupDao());
        mListView.setOnContactChangeListener(new ContactListView.IOnContactChangeListener() {
            @Override
            public void onContactChange() {
                setEmptyViewVisibility();
            }
        });
        // 离线群组列表数据源
        mListView.loadDataSource(7);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in initView refreshes the groups each time the screen
        // returns to the front.
        loadDataSource();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Shows mEmpty when the adapter reports zero items and hides it otherwise; it runs after each
     * change the list reports.
     */
    private void setEmptyViewVisibility() {
        if (mListView.getAdapter().getItemCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }
}
