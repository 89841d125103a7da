/*
 * Hosts the contact list by putting a fresh ContactFragment into the empty_view container of the
 * chat_activity layout. It does this when the activity is created and again on every new intent,
 * so relaunching the activity while it is open rebuilds the list. It also registers with
 * ProjectApp on resume and unregisters on destroy.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;

public class ContactActivity extends BaseActivity {
	private static final String TAG = "ContactActivity";

	private ContactFragment mContactFragment;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, ContactActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		contact();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		DemoLog.i(TAG, "onNewIntent");
		super.onNewIntent(intent);
		contact();
	}

	/**
	 * Each call makes a new fragment, and replace drops the previous one. commitAllowingStateLoss
	 * lets this run from onNewIntent even after the state has been saved, at the cost that the
	 * swap may be lost when the activity is restored.
	 */
	private void contact() {
		mContactFragment = new ContactFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mContactFragment).commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.chat_activity;
	}
}
