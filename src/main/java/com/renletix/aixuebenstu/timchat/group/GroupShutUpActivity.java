/*
 * Hosts GroupShutUpFragment, where members are picked to be muted. actionStart puts the GroupInfo
 * and the current muted list into the intent. initView then hands all of the intent's extras to
 * the fragment as its arguments, so the keys here must match those the fragment reads.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.timchat.model.ForbidMember;

import java.io.Serializable;
import java.util.List;

public class GroupShutUpActivity extends BaseActivity {
    public static void actionStart(Context context, GroupInfo groupInfo, List<ForbidMember> forbidMemberList) {
        Intent intent = new Intent(context, GroupShutUpActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        // The list is cast to Serializable to be stored as an extra; the ArrayList from
        // GroupMemberShutUpFragment qualifies, but a list type that does not would throw
        // ClassCastException here.
        intent.putExtra("group_forbid_member", (Serializable) forbidMemberList);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        GroupShutUpFragment groupShutUpFragment = new GroupShutUpFragment();
        groupShutUpFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the risk of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, groupShutUpFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.group_shut_up_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with ProjectApp here is paired with removal in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
