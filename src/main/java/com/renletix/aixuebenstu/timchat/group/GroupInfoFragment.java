/*
 * Shows a group's info screen by giving the UI kit's GroupInfoLayout a group id and a router that
 * answers its navigation requests. Requests to list, invite, remove or mute members each open a
 * new fragment, and its arguments carry the GroupInfo under the key "groupInfo". A tap on a member
 * opens that member's profile activity instead. The layout is found and given its id right after
 * inflation, and the router is set after that.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberDeleteFragment;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.IGroupMemberRouter;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.timchat.contact.FriendProfileActivity;

public class GroupInfoFragment extends BaseFragment {
    private View mBaseView;

    private GroupInfoLayout mGroupInfoLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because onCreateView must return the view for the framework to
        // attach; passing container still gives the root the right layout params.
        mBaseView = inflater.inflate(R.layout.group_info_fragment, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        mGroupInfoLayout = (GroupInfoLayout) mBaseView.findViewById(R.id.group_info_layout);
        // getArguments() must be non-null or this line throws a NullPointerException; if the
        // "group_id" key is absent, the layout is handed null.
        mGroupInfoLayout.setGroupId(getArguments().getString("group_id"));
        // The layout calls these methods when the user picks an action, and each one navigates
        // away from this fragment.
        mGroupInfoLayout.setRouter(new IGroupMemberRouter() {
            @Override
            public void forwardListMember(GroupInfo groupInfo) {
                GroupMemberManagerFragment fragment = new GroupMemberManagerFragment();
                Bundle bundle = new Bundle();
                // The fragments opened from here read their group from this "groupInfo" key, as
                // GroupMemberInviteFragment and GroupMemberShutUpFragment do, so the key must
                // match in every forward method and receiver.
                bundle.putSerializable("groupInfo", groupInfo);
                fragment.setArguments(bundle);
                forward(fragment, false);
            }

            @Override
            public void forwardAddMember(GroupInfo groupInfo) {
                GroupMemberInviteFragment fragment = new GroupMemberInviteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                fragment.setArguments(bundle);
                forward(fragment, false);
            }

            @Override
            public void forwardDeleteMember(GroupInfo groupInfo) {
                GroupMemberDeleteFragment fragment = new GroupMemberDeleteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                fragment.setArguments(bundle);
                forward(fragment, false);
            }

            @Override
            public void forwardMemberInfo(GroupMemberInfo info) {
                // Only the account id is copied into ChatInfo, so the profile screen learns
                // nothing else about the member from here.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(info.getAccount());
                FriendProfileActivity.actionStart(getActivity(), chatInfo);
            }

            @Override
            public void forwardMemberShutUp(GroupInfo groupInfo) {
                GroupMemberShutUpFragment fragment = new GroupMemberShutUpFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                fragment.setArguments(bundle);
                forward(fragment, false);
            }
        });
    }
}
