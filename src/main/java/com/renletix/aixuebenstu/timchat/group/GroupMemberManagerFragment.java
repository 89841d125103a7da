/*
 * Lists a group's members from the GroupInfo passed in its arguments: init copies the member
 * details into mMembers, shows the count in the title bar and binds a list through MemberAdapter.
 * The click handler indexes mMembers by row position, so rows must appear in the list's order; a
 * tap opens FriendProfileActivity with a ChatInfo holding only the member's account.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.timchat.contact.FriendProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员: every member of the group handed over under "groupInfo", with photo and name. A tap
 * opens the member's profile, as a member tap on the group screen does.
 */
public class GroupMemberManagerFragment extends BaseFragment {
    private View mBaseView;
    /**
     * Filled only in init; the click handler reads it by row position.
     */
    private List<GroupMemberInfo> mMembers = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.group_fragment_members, container, false);
        // init runs inside onCreateView, after mBaseView is inflated, because it finds every view
        // through mBaseView.
        init();
        return mBaseView;
    }

    private void init() {
        // getArguments() must not be null, since it is used directly; a missing GroupInfo or
        // member list only leaves the list empty and the title at 群成员(0).
        GroupInfo groupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        if (groupInfo != null && groupInfo.getMemberDetails() != null) {
            mMembers.addAll(groupInfo.getMemberDetails());
        }
        TitleBarLayout titleBar = (TitleBarLayout) mBaseView.findViewById(R.id.group_member_title_bar);
        titleBar.setTitle("群成员(" + mMembers.size() + ")", ITitleBarLayout.POSITION.MIDDLE);
        // Hides the right side of the title bar, so the only title action left is the left button.
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        ListView listView = (ListView) mBaseView.findViewById(R.id.group_member_list);
        listView.setAdapter(new MemberAdapter(getActivity(), mMembers));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the id is set on the ChatInfo; the profile screen gets no type or name from
                // here.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mMembers.get(position).getAccount());
                FriendProfileActivity.actionStart(getActivity(), chatInfo);
            }
        });
    }

    static class MemberAdapter extends BaseListAdapter<GroupMemberInfo> {

        MemberAdapter(Context context, List<GroupMemberInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a new row is inflated; the views are looked up again on every call, since this
            // adapter keeps no holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.group_member_list_item, null);
            }
            GroupMemberInfo member = getItem(position);
            ImageView imgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
            TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
            // The group card name is shown when there is one, otherwise the account.
            tvName.setText(TextUtils.isEmpty(member.getNameCard()) ? member.getAccount() : member.getNameCard());
            // The photo loads through GlideEngine from the member's icon URL; without one the
            // default drawable is set, which also clears a photo left by a reused row.
            if (!TextUtils.isEmpty(member.getIconUrl())) {
                GlideEngine.loadImage(imgPhoto, member.getIconUrl());
            } else {
                imgPhoto.setImageResource(R.drawable.admin_photo);
            }
            return convertView;
        }
    }
}
