/*
 * Lets the user choose group members to mute. initView reads the group and the already-muted list
 * from the arguments and reduces that list to account ids. It hands both to
 * GroupMemberForbidLayout, whose title bar it also sets up. The right-hand button posts the chosen
 * accounts to /tim/ForbidSendMsg, and on success the host activity closes, so the opening screen
 * reloads its list when it resumes.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.timchat.group.layout.GroupMemberForbidLayout;
import com.renletix.aixuebenstu.timchat.model.ForbidMember;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupShutUpFragment extends BaseFragment {
    GroupInfo mGroupInfo;

    @Bind(R.id.groupMemberLayout)
    GroupMemberForbidLayout mGroupMemberForbidLayout;
    private TitleBarLayout mTitleBar;
    private List<ForbidMember> mForbidMemberList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        // The list arrives through GroupShutUpActivity's extras and may be null if the caller left
        // it out; the loop below allows for that.
        mForbidMemberList = (List<ForbidMember>) getArguments().getSerializable("group_forbid_member");

        initTitleBar();
        List<String> forbits = new ArrayList<>();
        if (mForbidMemberList != null) {
            for (ForbidMember forbidMember : mForbidMemberList) {
                forbits.add(forbidMember.getAccount());
            }
        }
        // Only account ids are passed on, and a missing list gives the layout an empty list, not
        // null.
        mGroupMemberForbidLayout.initDefault(mGroupInfo, forbits);
    }

    private void initTitleBar() {
        // The title bar belongs to the bound layout, so mGroupMemberForbidLayout must already be
        // bound when initView runs.
        mTitleBar = mGroupMemberForbidLayout.getTitleBar();
        mTitleBar.setTitle(getString(R.string.add_shut_up_member), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle(getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole activity, since this fragment is the content
                // GroupShutUpActivity puts in.
                getActivity().finish();
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forbid();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void forbid() {
        List<String> selectForbidMembers = mGroupMemberForbidLayout.getForbidMembers();
        // With nothing selected, a toast is shown and no request is sent.
        if (selectForbidMembers.size() == 0) {
            CommonUtils.showToast("请选择要禁言的成员");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        // 86400 × 365 = 31,536,000, the number of seconds in 365 days, well inside int range;
        // every selected member is sent this same value.
        int shutUpAllTime = 86400 * 365;
        requestParams.put("ShutUpTime", shutUpAllTime);
        for (int i = 0; i < selectForbidMembers.size(); i++) {
            requestParams.put("Members_Account[" + i + "]", selectForbidMembers.get(i));
        }
        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.postRoot("/tim/ForbidSendMsg", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                // The reply can arrive after the fragment has detached, and then getActivity() is
                // null, so the check skips finish.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_shut_up_fragment;
    }
}
