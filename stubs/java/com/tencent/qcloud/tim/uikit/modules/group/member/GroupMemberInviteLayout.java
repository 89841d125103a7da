/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.member): picks friends who are not yet in the
   group and hands them to the invite listener ("确定" in the title bar). */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMGroupDetailInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class GroupMemberInviteLayout extends LinearLayout {
    public interface IInviteMemberListener {
        void inviteMember(GroupInfo groupInfo, List<String> members);
    }

    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    private GroupInfo mGroupInfo;
    private Object mParentLayout;
    private IInviteMemberListener mInviteMemberListener;

    public GroupMemberInviteLayout(Context context) {
        super(context);
        init();
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mTitleBar.setTitle("邀请成员", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightIcon().setVisibility(GONE);
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentLayout instanceof BaseFragment) {
                    ((BaseFragment) mParentLayout).backward();
                }
            }
        });
        mTitleBar.setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> members = mContactListView.getSelectedIds();
                if (members.isEmpty()) {
                    ToastUtil.toastShortMessage("请选择要邀请的成员");
                    return;
                }
                if (mInviteMemberListener != null && mGroupInfo != null) {
                    mInviteMemberListener.inviteMember(mGroupInfo, members);
                }
            }
        });
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp(context, 48)));
        mContactListView = new ContactListView(context);
        addView(mContactListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Lists the signed-in user's friends who are not in the group.
     */
    public void setDataSource(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
        if (groupInfo != null) {
            TIMGroupDetailInfo detail = TIMGroupManager.getInstance().getGroupDetailInfo(groupInfo.getId());
            if (detail != null) {
                mContactListView.setHideAccountList(detail.getMemberAccounts());
            }
        }
        mContactListView.loadDataSource(4);
    }

    public void setParentLayout(Object parent) {
        mParentLayout = parent;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public void setInviteMemberListener(IInviteMemberListener listener) {
        mInviteMemberListener = listener;
    }
}
