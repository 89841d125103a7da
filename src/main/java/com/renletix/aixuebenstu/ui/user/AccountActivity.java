/*
 * Account screen whose only behavior is opening the password reset screen when the modify-password
 * row is tapped. Its layout comes from provideLayoutResId, it has no view or data setup, and it
 * registers with ProjectApp on resume and deregisters on destroy.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

public class AccountActivity extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.llModifyPwd})
    public void onClick(View view) {
        // Only the modify-password id opens the reset screen; any other view passed in does
        // nothing.
        if (view.getId() == R.id.llModifyPwd) {
            ResetPasswordActivity.actionStart(this);
        }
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
}
