/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.member): the group owner picks members and
   removes them from the group (the "groupInfo" argument names the group). */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDeleteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        final GroupInfo groupInfo = getArguments() == null ? null : (GroupInfo) getArguments().getSerializable("groupInfo");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TitleBarLayout titleBar = new TitleBarLayout(context);
        titleBar.setTitle("删除成员", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setTitle("删除", ITitleBarLayout.POSITION.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp(context, 48)));
        final ContactListView listView = new ContactListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (groupInfo != null) {
            List<String> hide = new ArrayList<>();
            hide.add(groupInfo.getOwner());
            listView.setGroupInfo(groupInfo);
            listView.setHideAccountList(hide);
            listView.loadDataSource(5);
        }
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> members = listView.getSelectedIds();
                if (groupInfo == null || members.isEmpty()) {
                    ToastUtil.toastShortMessage("请选择要删除的成员");
                    return;
                }
                TIMGroupManager.getInstance().deleteGroupMember(groupInfo.getId(), members, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("删除失败：" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShortMessage("删除成功");
                        backward();
                    }
                });
            }
        });
        return root;
    }
}
