/*
 * Shows which members of a group are muted and lets the user unmute them, one at a time or all at
 * once. Each onResume posts the group id to /tim/GetForbidMemberList and replaces
 * mForbidMemberList with the reply. It then fills in nicknames and avatars from the IM SDK and
 * refreshes the adapter, which is built over that same list. Unmuting posts account ids to
 * /tim/AllowSendMsg and trims the list locally on success. Tapping llAdd opens
 * GroupShutUpActivity.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.timchat.adapter.ForbidMemberAdapter;
import com.renletix.aixuebenstu.timchat.model.ForbidMember;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberShutUpFragment extends BaseFragment {
    @Bind(R.id.shut_up_title_bar)
    TitleBarLayout titleBar;
    @Bind(R.id.listView)
    ListView listView;

    protected View mBaseView;

    private GroupInfo mGroupInfo;
    /**
     * The adapter is built over this very list object, so it is changed in place with clear,
     * addAll and remove; reassigning the field would leave the adapter showing the old list.
     */
    private List<ForbidMember> mForbidMemberList = new ArrayList<>();

    ForbidMemberAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.group_member_shut_up_fragment, container, false);
        // Binding must come before initView, because initTitleBar and initListView use titleBar
        // and listView at once.
        ButterKnife.bind(this, mBaseView);
        initView(savedInstanceState);
        return mBaseView;
    }

    protected void initView(Bundle savedInstanceState) {
        // The caller must put a GroupInfo under "groupInfo"; getData and allowSendMsg both read
        // its id.
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        initTitleBar();
        initListView();
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.add_shut_up_member), ITitleBarLayout.POSITION.MIDDLE);
        // The right slot shows text with its icon hidden, and tapping it passes the whole
        // mForbidMemberList to allowSendMsg.
        titleBar.setTitle(getString(R.string.allow_all_send_msg), ITitleBarLayout.POSITION.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowSendMsg(mForbidMemberList);
            }
        });
    }

    private void initListView() {
        mAdapter = new ForbidMemberAdapter(getActivity(), mForbidMemberList, new ForbidMemberAdapter.IDisableForbidListener() {
            @Override
            public void disableForbid(ForbidMember forbidMember) {
                // Wrapping a single row's member in a one-element list is what lets allowSendMsg
                // tell this case from unmute-all.
                List<ForbidMember> mList = new ArrayList<>();
                mList.add(forbidMember);
                allowSendMsg(mList);
            }
        });
        listView.setAdapter(mAdapter);
    }

    @OnClick({R.id.llAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                // The current list goes along so the next screen receives the accounts that are
                // already muted.
                GroupShutUpActivity.actionStart(getActivity(), mGroupInfo, mForbidMemberList);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here fetches the list on first display and again each time the user returns,
        // such as after GroupShutUpActivity finishes.
        getData();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.postRoot("/tim/GetForbidMemberList", requestParams, new HttpBaseHandler<List<ForbidMember>>(getActivity()) {

            @Override
            public BaseResult<List<ForbidMember>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<ForbidMember>>>() {
                });
            }

            @Override
            public void onSuccess(List<ForbidMember> response, Header[] headers) {
                super.onSuccess(response, headers);
                // Clear plus addAll keeps the adapter's list object; the adapter is refreshed only
                // in setMember, after the profile lookup finishes or fails.
                mForbidMemberList.clear();
                mForbidMemberList.addAll(response);
                setMember();
            }
        });
    }

    private void setMember() {
        // With no muted members there is nothing to look up, so the adapter is just refreshed to
        // show the empty list.
        if (mForbidMemberList.size() == 0) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        List<String> accounts = new ArrayList<>();
        for (ForbidMember forbidMember : mForbidMemberList) {
            accounts.add(forbidMember.getAccount());
        }

        TIMFriendshipManager.getInstance().getUsersProfile(accounts, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // On error the list is still shown, without the nicknames and avatars this call
                // would have filled in.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfileResult) {
                for (ForbidMember forbidMember : mForbidMemberList) {
                    // Each member scans the profiles from the end and removes the one it matches,
                    // so later members search fewer entries. For members [a, b] and profiles [b,
                    // a], a matches index 1 and is removed, then b matches index 0. A member with
                    // no match keeps the nick and photo it already had.
                    List<TIMUserProfile> users = timUserProfileResult;
                    for (int i = users.size() - 1; i >= 0; i--) {
                        TIMUserProfile user = users.get(i);
                        if (forbidMember.getAccount().equals(user.getIdentifier())) {
                            forbidMember.setNick(user.getNickName());
                            forbidMember.setPhoto(user.getFaceUrl());
                            users.remove(i);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void allowSendMsg(final List<ForbidMember> forbidMemberList) {
        // An empty list, such as unmute-all with nobody muted, sends no request.
        if (forbidMemberList.size() == 0) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        for (int i = 0; i < forbidMemberList.size(); i++) {
            // Accounts go in as Members_Account[0], Members_Account[1] and so on, one indexed key
            // per member.
            requestParams.put("Members_Account[" + i + "]", forbidMemberList.get(i).getAccount());
        }
        AppHttpClient httpClient = AppHttpClient.getHttpClient(getActivity());
        httpClient.postRoot("/tim/AllowSendMsg", requestParams, new HttpBaseHandler<List<ForbidMember>>(getActivity()) {
            @Override
            public BaseResult<List<ForbidMember>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<ForbidMember>>>() {
                });
            }

            @Override
            public void onSuccess(List<ForbidMember> response, Header[] headers) {
                super.onSuccess(response, headers);
                // A one-element list removes just that member; a longer list can only come from
                // the title bar, which passes mForbidMemberList itself, so the whole list is
                // cleared. Unmute-all with exactly one muted member takes the first branch, which
                // gives the same result.
                if (forbidMemberList.size() == 1) {
                    mForbidMemberList.remove(forbidMemberList.get(0));
                } else {
                    mForbidMemberList.clear();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
