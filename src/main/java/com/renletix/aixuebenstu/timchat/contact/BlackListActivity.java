/*
 * Shows the blocked-contacts list with a centered title and a back action, and opens a contact's
 * profile when a row is tapped. The title bar and list come from the bound layout, and initView
 * wires their listeners. onResume reloads the list each time the screen comes back, so it reflects
 * the current blacklist. The activity registers itself with ProjectApp on resume and unregisters
 * on destroy.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

public class BlackListActivity extends BaseActivity {
    @Bind(R.id.black_list)
    ContactListView mListView;
    @Bind(R.id.black_list_titlebar)
    TitleBarLayout titleBar;

    /**
     * Starts the screen with no extras, because nothing from the caller is needed.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.blacklist), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hiding the right-hand group leaves the bar with only the title and the back button.
        titleBar.getRightGroup().setVisibility(View.GONE);
        mListView = findViewById(R.id.black_list);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                Intent intent = new Intent(BlackListActivity.this, FriendProfileActivity.class);
                // The contact goes under the "content" key, which FriendProfileActivity reads back
                // as a Serializable.
                intent.putExtra("content", contact);
                startActivity(intent);
            }
        });
        init();
    }

    /**
     * init sets the item listener again, after the one in initView. This one goes through
     * FriendProfileActivity.actionStart, which stores the contact under the same "content" key.
     */
    private void init() {
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                FriendProfileActivity.actionStart(BlackListActivity.this, contact);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of once in initView refreshes the list whenever the user returns to
        // this screen.
        loadDataSource();
        ProjectApp.addActivity(this);
    }

    public void loadDataSource() {
        // 2: black list data source
        mListView.loadDataSource(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.contact_blacklist_activity;
    }
}
