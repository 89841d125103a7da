/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.contact): a contact list filled from the IM store.
   Data sources: 1 friends (after two entries: new contacts, group chats), 2 black list, 3 groups (also saved
   through the group DAO for offline use), 4 friends to pick, 5 group members to pick (those in the forbid list
   shown picked and fixed), 6 offline friends (after a group chats entry), 7 offline groups (from the group DAO).
   Accounts in the hide list are left out. */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupDetailInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.offline.ITimGroupDao;
import com.tencent.qcloud.tim.uikit.offline.TimGroupDto;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {
    private static final int FRIEND_LIST = 1;
    private static final int BLACK_LIST = 2;
    private static final int GROUP_LIST = 3;
    private static final int CONTACT_LIST = 4;
    private static final int GROUP_MEMBER_LIST = 5;
    private static final int OFFLINE_FRIEND_LIST = 6;
    private static final int OFFLINE_GROUP_LIST = 7;

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public interface IOnContactChangeListener {
        void onContactChange();
    }

    private RecyclerView mRecyclerView;
    private ContactAdapter mAdapter;
    private boolean mSelectMode;
    private OnItemClickListener mOnItemClickListener;
    private OnSelectChangedListener mOnSelectChangedListener;
    private IOnContactChangeListener mOnContactChangeListener;
    private ITimGroupDao mTimGroupDao;
    private GroupInfo mGroupInfo;
    private List<String> mForbidAccounts = new ArrayList<>();
    private List<String> mHideAccounts = new ArrayList<>();

    public ContactListView(Context context) {
        super(context);
        init();
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new ContactAdapter();
        mAdapter.setOnRowClickListener(new ContactAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position, ContactItemBean bean) {
                if (!mSelectMode) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, bean);
                    }
                    return;
                }
                if (!bean.isEnable()) {
                    return;
                }
                bean.setSelected(!bean.isSelected());
                mAdapter.notifyItemChanged(position);
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onSelectChanged(bean, bean.isSelected());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadDataSource(int dataSource) {
        String user = TIMManager.getInstance().getStorageUser();
        List<ContactItemBean> list = new ArrayList<>();
        boolean selectMode = false;
        switch (dataSource) {
            case FRIEND_LIST:
                list.add(new ContactItemBean("", "新的联系人", ""));
                list.add(new ContactItemBean("", "群聊", ""));
                addUsers(list, TIMFriendshipManager.getInstance().getFriendList(user));
                break;
            case BLACK_LIST:
                addUsers(list, TIMFriendshipManager.getInstance().getBlackList(user));
                break;
            case GROUP_LIST:
                List<TimGroupDto> saved = new ArrayList<>();
                for (TIMGroupDetailInfo group : TIMGroupManager.getInstance().getGroupList(user)) {
                    list.add(new ContactItemBean(group.getGroupId(), group.getGroupName(), group.getFaceUrl()));
                    TimGroupDto dto = new TimGroupDto();
                    dto.setGroupId(group.getGroupId());
                    dto.setGroupName(group.getGroupName());
                    dto.setFaceUrl(group.getFaceUrl());
                    saved.add(dto);
                }
                if (mTimGroupDao != null) {
                    mTimGroupDao.saveOfflineTimGroup(saved);
                }
                break;
            case CONTACT_LIST:
                selectMode = true;
                addUsers(list, TIMFriendshipManager.getInstance().getFriendList(user));
                break;
            case GROUP_MEMBER_LIST:
                selectMode = true;
                TIMGroupDetailInfo group = mGroupInfo == null ? null : TIMGroupManager.getInstance().getGroupDetailInfo(mGroupInfo.getId());
                if (group != null) {
                    addUsers(list, group.getMemberAccounts());
                }
                for (ContactItemBean bean : list) {
                    if (mForbidAccounts.contains(bean.getId())) {
                        bean.setSelected(true);
                        bean.setEnable(false);
                    }
                }
                break;
            case OFFLINE_FRIEND_LIST:
                list.add(new ContactItemBean("", "群聊", ""));
                addUsers(list, TIMFriendshipManager.getInstance().getFriendList(user));
                break;
            case OFFLINE_GROUP_LIST:
                List<TimGroupDto> groups = mTimGroupDao == null ? null : mTimGroupDao.getOfflineTimGroupList();
                if (groups != null) {
                    for (TimGroupDto dto : groups) {
                        list.add(new ContactItemBean(dto.getGroupId(), dto.getGroupName(), dto.getFaceUrl()));
                    }
                }
                break;
        }
        mSelectMode = selectMode;
        mAdapter.setData(list, selectMode);
        if (mOnContactChangeListener != null) {
            mOnContactChangeListener.onContactChange();
        }
    }

    private void addUsers(List<ContactItemBean> list, List<String> accounts) {
        for (String account : accounts) {
            if (mHideAccounts.contains(account)) {
                continue;
            }
            TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(account);
            list.add(new ContactItemBean(account, profile == null ? "" : profile.getNickName(), profile == null ? "" : profile.getFaceUrl()));
        }
    }

    public ContactAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    public void setOnContactChangeListener(IOnContactChangeListener listener) {
        mOnContactChangeListener = listener;
    }

    public void setTimGroupDao(ITimGroupDao timGroupDao) {
        mTimGroupDao = timGroupDao;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public void setForbidAccountList(List<String> accounts) {
        mForbidAccounts = accounts == null ? new ArrayList<String>() : new ArrayList<>(accounts);
    }

    public void setHideAccountList(List<String> accounts) {
        mHideAccounts = accounts == null ? new ArrayList<String>() : new ArrayList<>(accounts);
    }

    /**
     * Picks every row that can be picked and answers their ids (a new list).
     */
    public List<String> selectAll() {
        List<String> ids = new ArrayList<>();
        for (ContactItemBean bean : mAdapter.getData()) {
            if (bean.isEnable()) {
                bean.setSelected(true);
                ids.add(bean.getId());
            }
        }
        mAdapter.notifyDataSetChanged();
        return ids;
    }

    public void unSelectAll() {
        for (ContactItemBean bean : mAdapter.getData()) {
            if (bean.isEnable()) {
                bean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The ids of the rows picked (fixed rows left out).
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (ContactItemBean bean : mAdapter.getData()) {
            if (bean.isEnable() && bean.isSelected()) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }
}
