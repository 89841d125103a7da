/*
 * Backs a screen that lists a group's members with checkboxes and collects the IDs the user ticks.
 * initDefault must run first: it hands the contact list the group, an already-forbidden account
 * list and the owner to hide, loads the data, and registers the listener that keeps mForbidMembers
 * in step with each tick. A "select all" row toggles every entry through selectAll or unSelectAll.
 * Every change rewrites the title bar's right-side text with the current count, and the caller
 * reads the result through getForbidMembers.
 */
package com.renletix.aixuebenstu.timchat.group.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.contact.interfaces.IContactLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebenstu.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberForbidLayout extends LinearLayout implements IContactLayout {
    private static final String TAG = GroupMemberForbidLayout.class.getSimpleName();
    private TitleBarLayout mTitleBar;

    private ContactListView mContactListView;

    /**
     * Holds the ticked member IDs. selectAll swaps in a new list object, so a caller holding an
     * earlier result of getForbidMembers should fetch it again.
     */
    private List<String> mForbidMembers = new ArrayList<>();
    RelativeLayout selectAll;
    CheckBox cbAll;

    public GroupMemberForbidLayout(Context context) {
        super(context);
        init();
    }

    public GroupMemberForbidLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMemberForbidLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the child views and the select-all click handler exist
     * however the view is created.
     */
    private void init() {
        inflate(getContext(), R.layout.group_member_forbid_layout, this);
        mTitleBar = (TitleBarLayout) findViewById(R.id.contact_titlebar);

        mContactListView = (ContactListView) findViewById(R.id.contact_listview);

        selectAll = findViewById(R.id.selectAll);
        cbAll = findViewById(R.id.cbAll);
        // Clicks are handled on the whole row, and the checkbox is flipped here by hand rather
        // than by its own touch handling.
        selectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is read before it is flipped. An unchecked box selects everyone and then
                // becomes checked. A checked box clears everyone and then becomes unchecked.
                if (!cbAll.isChecked()) {
                    selectAll();
                } else {
                    unSelectAll();
                }
                cbAll.setChecked(!cbAll.isChecked());
            }
        });
    }

    /**
     * groupInfo must not be null because its owner is read. The owner goes into the hide list so
     * the owner can never be picked.
     */
    public void initDefault(GroupInfo groupInfo, List<String> forbids) {
        mContactListView.setGroupInfo(groupInfo);
        mContactListView.setForbidAccountList(forbids);
        List<String> hides = new ArrayList<>();
        hides.add(groupInfo.getOwner());
        mContactListView.setHideAccountList(hides);
        mContactListView.loadDataSource(5);
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    mForbidMembers.add(contact.getId());
                } else {
                    // Removes the first equal ID string and does nothing if it is absent.
                    mForbidMembers.remove(contact.getId());
                }

                setSelectCount();
            }
        });
    }

    @Override
    public ContactListView getContactListView() {
        return mContactListView;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    public List<String> getForbidMembers() {
        return mForbidMembers;
    }

    /**
     * The list is cleared first, then replaced by whatever the contact view reports as selected.
     */
    public void selectAll() {
        mForbidMembers.clear();
        mForbidMembers = mContactListView.selectAll();
        setSelectCount();
    }

    public void unSelectAll() {
        mForbidMembers.clear();
        // The local list is already empty here, and this call clears the ticks shown in the list
        // view.
        mContactListView.unSelectAll();
        setSelectCount();
    }

    private void setSelectCount() {
        // For example, three ticked members give "确定（3）". With none ticked, the bare "确定" is shown
        // without a count.
        if (mForbidMembers.size() > 0) {
            mTitleBar.setTitle("确定（" + mForbidMembers.size() + "）", ITitleBarLayout.POSITION.RIGHT);
        } else {
            mTitleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        }
    }
}
