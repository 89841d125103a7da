/*
 * Lets the user pick people to add to a group. The UI kit's invite layout is fed the GroupInfo
 * passed in under "groupInfo" and calls back with the chosen account ids. Those ids are POSTed to
 * the app server's /tim/AddTimGroupMember endpoint, and on success the host activity is finished.
 * The back arrow only steps back one fragment.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInviteLayout;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class GroupMemberInviteFragment extends BaseFragment {
    private View mBaseView;

    private GroupMemberInviteLayout mInviteLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.group_fragment_invite_members, container, false);
        mInviteLayout = (GroupMemberInviteLayout) mBaseView.findViewById(R.id.group_member_invite_layout);
        mInviteLayout.setParentLayout(this);
        init();
        return mBaseView;
    }

    private void init() {
        GroupInfo groupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        mInviteLayout.setDataSource(groupInfo);

        mInviteLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        mInviteLayout.setInviteMemberListener(new GroupMemberInviteLayout.IInviteMemberListener() {
            @Override
            public void inviteMember(GroupInfo groupInfo1, List<String> members) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("groupId", groupInfo1.getId());
                // Silence is always sent as 0 from this screen; the layout gives no value for it.
                requestParams.put("Silence", 0);
                // Ids become indexed keys, so members [u1, u2] give Member[0]=u1 and Member[1]=u2;
                // an empty list posts only groupId and Silence.
                for (int i = 0; i < members.size(); i++) {
                    requestParams.put("Member[" + i + "]", members.get(i));
                }
                AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
                httpClient.postRoot("/tim/AddTimGroupMember", requestParams, new HttpBaseHandler<String>(getActivity()) {
                    @Override
                    public BaseResult<String> getBaseResult(String result) {
                        // getBaseResult tells the shared handler how to parse the reply body; the
                        // TypeReference keeps BaseResult's generic payload type as String for
                        // fastjson.
                        return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String result, Header[] headers) {
                        super.onSuccess(result, headers);
                        // The handler's own success work runs first, and then the whole host
                        // activity closes, not only this fragment.
                        getActivity().finish();
                    }
                });
            }
        });
    }
}
