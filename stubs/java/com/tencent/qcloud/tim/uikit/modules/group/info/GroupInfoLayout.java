/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.info): the group info screen built in code:
   name, id, owner, the members (a tap opens one), and the member actions handed to the router: list, invite, and
   for the owner remove and mute. */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupDetailInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.IGroupMemberRouter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private LinearLayout mContent;
    private IGroupMemberRouter mRouter;
    private GroupInfo mGroupInfo;

    public GroupInfoLayout(Context context) {
        super(context);
        init();
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        mTitleBar = new TitleBarLayout(context);
        mTitleBar.setTitle("群资料", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.getRightGroup().setVisibility(GONE);
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp(context, 48)));
        ScrollView scroll = new ScrollView(context);
        mContent = new LinearLayout(context);
        mContent.setOrientation(VERTICAL);
        scroll.addView(mContent);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setRouter(IGroupMemberRouter router) {
        mRouter = router;
    }

    /**
     * Loads the group from the IM store and shows it.
     */
    public void setGroupId(String groupId) {
        mContent.removeAllViews();
        TIMGroupDetailInfo detail = TIMGroupManager.getInstance().getGroupDetailInfo(groupId);
        if (detail == null) {
            mGroupInfo = null;
            addRow("群ID", groupId, null);
            return;
        }
        final GroupInfo info = new GroupInfo();
        info.setId(detail.getGroupId());
        info.setChatName(detail.getGroupName());
        info.setOwner(detail.getGroupOwner());
        List<GroupMemberInfo> members = new ArrayList<>();
        for (String account : detail.getMemberAccounts()) {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(account);
            members.add(new GroupMemberInfo(account, profile == null ? "" : profile.getNickName(), profile == null ? "" : profile.getFaceUrl()));
        }
        info.setMemberDetails(members);
        mGroupInfo = info;

        addRow("群名称", detail.getGroupName(), null);
        addRow("群ID", detail.getGroupId(), null);
        addRow("群主", nameOf(detail.getGroupOwner()), null);
        addRow("群成员", members.size() + "人", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter != null) {
                    mRouter.forwardListMember(mGroupInfo);
                }
            }
        });
        addMembers(members);
        addRow("邀请成员", "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter != null) {
                    mRouter.forwardAddMember(mGroupInfo);
                }
            }
        });
        String user = TIMManager.getInstance().getLoginUser();
        if (user != null && user.equals(detail.getGroupOwner())) {
            addRow("删除成员", "", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRouter != null) {
                        mRouter.forwardDeleteMember(mGroupInfo);
                    }
                }
            });
            addRow("禁言管理", "", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRouter != null) {
                        mRouter.forwardMemberShutUp(mGroupInfo);
                    }
                }
            });
        }
    }

    private void addMembers(List<GroupMemberInfo> members) {
        Context context = getContext();
        int pad = ScreenUtil.dp(context, 12);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(pad, 0, pad, pad);
        for (final GroupMemberInfo member : members) {
            TextView name = new TextView(context);
            name.setText(TextUtils.isEmpty(member.getNameCard()) ? member.getAccount() : member.getNameCard());
            name.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRouter != null) {
                        mRouter.forwardMemberInfo(member);
                    }
                }
            });
            row.addView(name);
        }
        scroll.addView(row);
        mContent.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addRow(String label, String value, OnClickListener listener) {
        Context context = getContext();
        int pad = ScreenUtil.dp(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(pad, pad, pad, pad);
        TextView left = new TextView(context);
        left.setText(label);
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        left.setTextColor(Color.parseColor("#222222"));
        row.addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView right = new TextView(context);
        right.setText(listener == null ? value : value + " ›");
        right.setTextColor(Color.GRAY);
        row.addView(right);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = 1;
        mContent.addView(row, lp);
    }

    private static String nameOf(String account) {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(account);
        return profile != null && !TextUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : account;
    }
}
