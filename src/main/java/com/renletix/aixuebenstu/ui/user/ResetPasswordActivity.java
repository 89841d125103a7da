/*
 * Lets a user change their password. The submit button triggers reset, which checks the three
 * inputs in order and stops at the first failing rule with a toast. Otherwise it posts the old,
 * new and confirmation passwords to /user/SetPassword. On success it stores the new password in
 * preferences and closes the screen. The activity adds itself to ProjectApp on resume and removes
 * itself on destroy.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.etOldPwd)
    EditText etOldPwd;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Starts the screen with a plain intent and passes no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Reached through the binder's debounced listener on the submit view.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        reset();
    }

    /**
     * The checks run in a fixed order, so only one toast shows per tap. For example, old "abc"
     * with new "12345" stops at the length rule and never reaches the confirmation checks.
     */
    private void reset() {
        RequestParams params = new RequestParams();
        if (StringUtil.isEmpty(etOldPwd.getText().toString())) {
            CommonUtils.showToast("请输入原密码");
            return;
        }
        if (StringUtil.isEmpty(etNewPwd.getText().toString())) {
            CommonUtils.showToast("请输入新密码");
            return;
        } else if (etNewPwd.getText().toString().length() < 6 || etNewPwd.getText().toString().length() > 18) {
            CommonUtils.showToast("密码长度应为6-18位");
            return;
        }
        if (StringUtil.isEmpty(etConfirmPwd.getText().toString())) {
            CommonUtils.showToast("请再次输入密码");
            return;
        }
        // Compares exact strings, so a trailing space in only one field makes the match fail.
        if (!etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
            CommonUtils.showToast("两次输入密码不一致");
            return;
        }
        params.put("OldPwd", etOldPwd.getText().toString());
        params.put("Password", etNewPwd.getText().toString());
        params.put("ConfirmPwd", etConfirmPwd.getText().toString());
        httpClient.post("/user/SetPassword", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                // Parses the raw response into a BaseResult carrying a String, and onSuccess
                // receives that payload.
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                CommonUtils.showToast("修改成功");
                // Reads the new password from the field again when the response arrives, rather
                // than from the params that were sent.
                PreferenceUtil.setPassword(etNewPwd.getText().toString());
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy, so ProjectApp's record of this activity ends
        // with the screen.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
