/*
 * Hosts GroupInfoFragment: initView hands all the Intent's extras to it as arguments and places it
 * in group_manager_base.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.os.Bundle;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

/**
 * Hosts the group-info screen of one group chat. The "group_id" extra goes on to the fragment
 * unchanged, which reads it from its arguments.
 */
public class GroupInfoActivity extends BaseActivity {

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_group_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        // The whole extras Bundle is passed on, so any extra the caller adds reaches the fragment;
        // getExtras() is null when the Intent carries none.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.group_manager_base, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on each resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
