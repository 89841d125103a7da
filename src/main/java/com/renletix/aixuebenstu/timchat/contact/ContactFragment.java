/*
 * Sets up the main contact screen inside a ContactLayout. The title bar gets a back action that
 * finishes the host activity and a right-hand "add friend" text that opens friend search, and taps
 * on list rows are routed by position. Each time the fragment resumes, it calls initDefault on the
 * layout to reload the contacts. mContactLayout must already be bound when initView runs, because
 * init reads its title bar straight away.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.timchat.menu.Menu;
import com.renletix.aixuebenstu.timchat.menu.SearchFriendsActivity;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;
import com.renletix.aixuebenstu.ui.base.BaseFragment;

public class ContactFragment extends BaseFragment {
    private static final String TAG = "ContactFragment";

    @Bind(R.id.contact_layout)
    ContactLayout mContactLayout;
    private Menu mMenu;

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        mMenu = new Menu(getActivity(), mContactLayout.getTitleBar(), 1);
        mContactLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mContactLayout.getTitleBar().setTitle(getString(R.string.add_friend), ITitleBarLayout.POSITION.RIGHT);
        // Hiding the right icon leaves only the text label on that side.
        mContactLayout.getTitleBar().getRightIcon().setVisibility(View.GONE);
        mContactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFriendsActivity.actionStart(getActivity());
            }
        });
        mContactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Rows 0 and 1 are treated as entry points, not contacts: row 0 opens new-friend
                // requests and row 1 the group list. Any row from 2 on opens that contact's
                // profile, so tapping position 3 passes its ContactItemBean to
                // FriendProfileActivity.
                if (position == 0) {
                    NewFriendActivity.actionStart(getActivity());
                } else if (position == 1) {
                    GroupListActivity.actionStart(getActivity());
                } else {
                    FriendProfileActivity.actionStart(getActivity(), contact);
                }
            }
        });
    }

    private void refreshData() {
        // Called from onResume, so the list is rebuilt whenever the fragment becomes visible
        // again.
        mContactLayout.initDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        DemoLog.i(TAG, "onResume");
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_fragment;

    }
}
