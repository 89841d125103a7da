/*
 * Shows the offline contact list. init first sets up the title bar, then attaches two listeners: a
 * change listener that toggles the empty message, and a click listener that sends the first row to
 * the group list and every other row to a friend profile. Only after that does it ask the list to
 * load its data source, so changes reported by the load already reach the listeners. Registration
 * with ProjectApp follows resume and destroy.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

public class OfflineContactActivity extends BaseActivity {
    @Bind(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    @Bind(R.id.contactListView)
    ContactListView mContactListView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OfflineContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        initTitleBar();
        mContactListView.setOnContactChangeListener(new ContactListView.IOnContactChangeListener() {
            @Override
            public void onContactChange() {
                setEmptyViewVisibility();
            }
        });
        mContactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean item) {
                // 第一项是群组入口
                if (position == 0) {
                    OfflineGroupListActivity.actionStart(OfflineContactActivity.this);
                } else {
                    // The clicked ContactItemBean is handed over whole as the Serializable
                    // "content" extra, which the profile screen passes on to its layout.
                    OfflineFriendProfileActivity.actionStart(OfflineContactActivity.this,item);
                }

            }
        });
        // 离线好友列表数据源
        mContactListView.loadDataSource(6);
    }


    private void initTitleBar() {
        titleBarLayout.setTitle(getString(R.string.contact_title), ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        // The left button delegates to onLeftClicked, which this class inherits from BaseActivity.
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
    }


    /**
     * Shows tvEmpty when the adapter holds zero items and hides it otherwise. It runs after every
     * contact change, so it follows the latest load.
     */
    private void setEmptyViewVisibility() {
        if (mContactListView.getAdapter().getItemCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_contact;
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
