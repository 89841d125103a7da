/*
 * Runs the manual sign-in screen. The account and password fields are pre-filled from
 * PreferenceUtil. Pressing login first posts a network probe, and the login request is sent only
 * once that probe has finished. A successful login stores the returned user profile and cookie in
 * PreferenceUtil, then signs into TUIKit. Only a successful TUIKit login opens MainActivity and
 * closes this screen. A failure shows a toast and leaves the user here to retry.
 */
package com.renletix.aixuebenstu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PhoneUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class LoginActivity extends BaseActivity{

    private final static String TAG = "LoginActivity";

    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.password)
    EditText password;
    /**
     * 注册华为设备ID广播地址
     */
    private static final String ACTION_APP_OBTAINDEVICESN = "com.android.laucher3.mdm.obtaindevicesn";
    private static final String ACTION_APP_GETDEVICESN = "com.linspirer.edu.getdevicesn";

    /**
     * Stays null unless a receiver is assigned elsewhere; onDestroy unregisters it only when it is
     * non-null.
     */
    GetHuaweiSnReceiver receiver = null;

    /**
     * Starts empty and is overwritten with the device_sn extra whenever GetHuaweiSnReceiver
     * handles its action.
     */
    String HuaweiMac = "";

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_login;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        // Hides the status bar so the login form fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mTitleBar.hiddenLeftIcon();
        mTitleBar.hiddenToHomeView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Once an account code has been saved, the account field is locked to it, while the
        // password field stays editable.
        phone.setText(PreferenceUtil.getUserCode());
        password.setText(PreferenceUtil.getPassword());
        if(StringUtil.isNotEmpty(PreferenceUtil.getUserCode())) {
            phone.setEnabled(false);
        }
    }

    @OnClick({R.id.login, R.id.offiline})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.login://登陆
                checkNetwork();
                break;
            case R.id.offiline:
                OfflineActivity.actionStart(LoginActivity.this);
                break;
        }
    }

    public void checkNetwork(){
        // The probe sends no parameters, and its response body is parsed only to complete the
        // handler; the login itself is chained from onFinish.
        AppHttpClient.getHttpClient(LoginActivity.this).post("/account/checkNetwork", null, new HttpBaseHandler<String>(this, false) {
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {
                });
            }

            // Inverts the stored outer-network flag on each failed probe rather than setting a
            // fixed value. For example, true becomes false, and a second failure would make it
            // true again.
            @Override
            public void onFailure(String msg) {
                //无外网访问权限
                PreferenceUtil.setUseOuterNetwork(!PreferenceUtil.isUseOuterNetwork());
            }

            // login is called here so that it runs after the probe has ended on either path, once
            // any change to the network flag has been made.
            @Override
            public void onFinish() {
                super.onFinish();
                login();
            }
        });
    }

    public void login() {
        // An empty account or password stops with a toast before any request is built.
        if(StringUtil.isEmpty(phone.getText().toString())){
            CommonUtils.showToast("请输入帐号");
            return;
        }

        if(StringUtil.isEmpty(password.getText().toString())){
            CommonUtils.showToast("请输入密码");
            return;
        }

        // The Android ID is sent as mac and the value from PhoneUtil.getMac as mac2.
        String mac = PhoneUtil.getAndroidId(this);
        String mac2 = PhoneUtil.getMac(this);
        RequestParams params = new RequestParams();
        params.put("username", phone.getText().toString());
        params.put("password", password.getText().toString());
        // Model and OS release are joined by a pipe; for example, model X1 on release 11 gives
        // "X1|Android 11".
        params.put("device", Build.MODEL + "|Android " + Build.VERSION.RELEASE);
        params.put("mac", mac);
        params.put("mac2", mac2);
        httpClient.post("/account/login", params, new BaseHandler<User>() {
            @Override
            public BaseResult getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User user, Header[] headers) {
                // Each Set-Cookie value is handed to PreferenceUtil.setHeaders in header order;
                // every other header is only logged.
                for (int i = 0; i < headers.length; i++) {
                    Header header = headers[i];
                    if(header.getName().equals("Set-Cookie")){
                        PreferenceUtil.setHeaders(header.getValue());
                    } else {
                        Log.e(header.getName(), header.getValue());
                    }
                }
                PreferenceUtil.setUserId(user.getId());
                PreferenceUtil.setUserCode(user.getCode());
                PreferenceUtil.setUserName(user.getName());
                // Stores the typed password rather than anything from the response, so
                // SplashActivity can read it back for the automatic login on the next launch.
                PreferenceUtil.setPassword(password.getText().toString());
                PreferenceUtil.setUserHxid(String.valueOf(user.getHxId()));
                PreferenceUtil.setSchoolPre(user.getSchoolPre());
                PreferenceUtil.setSchoolId(user.getSchoolId());
                PreferenceUtil.setSubject(user.getSubjectList());
                PreferenceUtil.setGrade(user.getGradeList());
                PreferenceUtil.setUserTotalPoint(user.getTotalPoint());
                PreferenceUtil.setUserAvailablePoint(user.getAvailablePoint());
                // An empty photo is saved as "" so a previous user's photo path does not remain.
                if (StringUtil.isNotEmpty(user.getPhoto())) {
                    PreferenceUtil.setUserPhoto(user.getPhoto());
                } else {
                    PreferenceUtil.setUserPhoto("");
                }
                //判断巡课Flag
                PreferenceUtil.setIsCloudWatch(user.isCloudWatch());
                Log.i(TAG, "user.isStudentRevoke:" + user.isStudentRevoke());
                PreferenceUtil.setIsAllowedRevoke(user.isStudentRevoke());
                // The TUIKit login is started asynchronously, so the cache clean-up below begins
                // whether or not that login later succeeds.
                loginTm(user);

                //通过管理后台设置变量判断是否清理缓存
                if (user.isClearAppImg()){
                    Log.i(TAG, "isClearAppImg:true");
                    deleteCache();
                }
            }
        });
    }

    /**
     * 腾讯云登陆
     */
    private void loginTm(final User user){
        // The IM identifier joins the school prefix and user id; for example, prefix abc and id 42
        // give "abc_42".
        String identifier = user.getSchoolPre() + "_" + user.getId();
        String photo = "";
        if(StringUtil.isNotEmpty(user.getPhoto())){
            // A relative photo path is prefixed with the resource root URL. A path already
            // starting with "http", which includes https, is used as it is.
            if(!user.getPhoto().startsWith("http")){
                photo = AppHttpClient.getResourceRootUrl() + user.getPhoto();
            }else{
                photo = user.getPhoto();
            }
        }
        TUIKit.login(identifier, user.getTimSig(), user.getName(), photo, false, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The toast is posted with runOnUiThread because the callback is not assumed to
                // run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败");
                    }
                });
                Log.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // commit writes auto_login synchronously before MainActivity starts. finish then
                // removes the login screen from the back stack.
                SharedPreferences sp = getSharedPreferences("userInfo",0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("auto_login", true);
                editor.commit();
                MainActivity.actionStart(LoginActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != receiver){
            unregisterReceiver(receiver);
        }
    }


    /**
     * 接收TOCO返回的设备ID消息广播
     */
    public class GetHuaweiSnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the obtaindevicesn action is handled; any other action delivered to this
            // receiver is ignored.
            if (intent.getAction().equals(ACTION_APP_OBTAINDEVICESN)){
                String sn = intent.getStringExtra("device_sn");
                HuaweiMac = sn;
            }

        }
    }

    private void deleteCache(){
        // File deletion runs on a plain background thread so it does not block the UI. Nothing
        // waits for it, and it may still be running after the activity finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清理缓存
                CommonUtils.deleteOldStoreFile(LoginActivity.this);
                CommonUtils.deleteDocumentFiles(LoginActivity.this);
            }
        }).start();
    }
}
