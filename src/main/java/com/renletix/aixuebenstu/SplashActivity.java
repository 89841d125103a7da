/*
 * Launch screen that chooses the first route for the app. On the first launch it hands over to the
 * SplashFirstActivity guide. Otherwise it shows a 500 ms splash and then runs the same network
 * probe as LoginActivity. Once the probe has finished, it logs in automatically with the saved
 * credentials, or with ones passed in the launching intent. Success stores the user profile, signs
 * into TUIKit and opens MainActivity. Missing credentials, a failed login or a failed TUIKit login
 * all go to LoginActivity instead. Runtime permissions are requested as soon as the activity is
 * created.
 */
package com.renletix.aixuebenstu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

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
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PermissionUtils;
import com.renletix.aixuebenstu.utils.PhoneUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;

import cz.msebera.android.httpclient.Header;

public class SplashActivity extends BaseSplashActivity {

    private final static String TAG = "SplashActivity";

    /**
     * 注册华为设备ID广播地址
     */
    private static final String ACTION_APP_OBTAINDEVICESN = "com.android.laucher3.mdm.obtaindevicesn";
    private static final String ACTION_APP_GETDEVICESN = "com.linspirer.edu.getdevicesn";

    GetHuaweiSnReceiver receiver = null;

    String HuaweiMac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WidgetUtils.requestFullScreen(this);
        super.onCreate(savedInstanceState);
        // Requests all permissions under permissionAllReqCode; onRequestPermissionsResult matches
        // that code to act on the answer.
        PermissionUtils.checkAllPermission(this, permissionAllReqCode);
    }

    /**
     * 得到启动页的展示时长
     */
    @Override
    protected long getSplashDurationMillis() {
        // The splash stays on screen for 500 ms before onSplashFinished starts the network probe.
        return 500;
    }

    @Override
    protected void onCreateActivity() {
        // The show-splash flag is cleared before the guide opens, so the guide appears only on the
        // first launch. startSplash is not called on this branch, so no auto-login is attempted
        // from it.
        if(PreferenceUtil.isShowSplash()) {
            PreferenceUtil.setShowSplash(false);
            SplashFirstActivity.actionStart(this);
            finish();
        } else {
            //从参数构建启动页对象
            initSplashView(R.drawable.s5);
            //启动启动页动画并检测跳转
            startSplash(true);

            // Intent extras are used only when the saved account or password is missing, and only
            // when both extras are non-empty. Writing them to PreferenceUtil lets login read them
            // like saved values.
            if(StringUtil.isEmpty(PreferenceUtil.getUserCode())
                    || StringUtil.isEmpty(PreferenceUtil.getPassword())){
                String username = getIntent().getStringExtra("username");
                String password = getIntent().getStringExtra("password");
                if(StringUtil.isNotEmpty(username) && StringUtil.isNotEmpty(password)){
                    PreferenceUtil.setUserCode(username);
                    PreferenceUtil.setPassword(password);
                }
            }
        }
    }

    /**
     * 展示完成后检测网络并登录
     */
    @Override
    public void onSplashFinished() {
        checkNetwork();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of the short-circuit &&, super.onKeyDown runs only when
        // KeyboardUtils.onDisableBackKeyDown returns true for the key.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

    public void checkNetwork(){
        // Mirrors LoginActivity.checkNetwork: the probe's outcome only toggles the network flag,
        // and onFinish then always calls login.
        AppHttpClient.getHttpClient(SplashActivity.this).post("/account/checkNetwork", null, new HttpBaseHandler<String>(this, false) {
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onFailure(String msg) {
                //无外网访问权限
                PreferenceUtil.setUseOuterNetwork(!PreferenceUtil.isUseOuterNetwork());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                login();
            }
        });
    }

    private void login(){
        String username = PreferenceUtil.getUserCode();
        String password = PreferenceUtil.getPassword();
        // With no saved account or password, manual login opens and the splash finishes before any
        // request is built.
        if(StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
            startActivity(new Intent(SplashActivity.this,LoginActivity.class));
            finish();

            return;
        }

        // The local names are the reverse of LoginActivity's, but the swapped puts below send the
        // same fields: mac carries the Android ID and mac2 carries PhoneUtil.getMac.
        String mac = PhoneUtil.getMac(this);
        String mac2 = PhoneUtil.getAndroidId(this);

        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("device", Build.MODEL + "|Android " + Build.VERSION.RELEASE);
        params.put("mac", mac2);
        params.put("mac2", mac);
        AppHttpClient.getHttpClient(SplashActivity.this).post("/account/login", params, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User user, Header[] headers) {
                // Each Set-Cookie value is passed to PreferenceUtil.setHeaders in order; other
                // headers are only logged.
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
                // Re-saves the password that was just read from preferences, so it stays available
                // for the next automatic login.
                PreferenceUtil.setPassword(password);
                PreferenceUtil.setUserHxid(String.valueOf(user.getHxId()));
                PreferenceUtil.setSchoolPre(user.getSchoolPre());
                PreferenceUtil.setSchoolId(user.getSchoolId());
                PreferenceUtil.setSubject(user.getSubjectList());
                PreferenceUtil.setGrade(user.getGradeList());
                // An empty photo is saved as "" to replace any earlier value.
                if(StringUtil.isNotEmpty(user.getPhoto())){
                    PreferenceUtil.setUserPhoto(user.getPhoto());
                }else{
                    PreferenceUtil.setUserPhoto("");
                }
                //判断巡课Flag
                PreferenceUtil.setIsCloudWatch(user.isCloudWatch());
                Log.i(TAG, "user.isStudentRevoke:" + user.isStudentRevoke());
                PreferenceUtil.setIsAllowedRevoke(user.isStudentRevoke());
                // The TUIKit login runs asynchronously; the cache clean-up below starts without
                // waiting for it.
                loginTm(user);

                //通过管理后台设置变量判断是否清理缓存
                if (user.isClearAppImg()){
                    Log.i(TAG, "isClearAppImg:true");
                    deleteCache();
                }
            }

            // After the base handling, a rejected or failed login falls back to the manual
            // LoginActivity and closes the splash.
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                LoginActivity.actionStart(SplashActivity.this);
                finish();
            }
        });
    }

    /**
     * 腾讯云登陆
     */
    private void loginTm(final User user){
        // The identifier joins the school prefix and user id with an underscore, and the photo is
        // made absolute exactly as in LoginActivity.loginTm.
        String identifier = user.getSchoolPre() + "_" + user.getId();
        String photo = "";
        if(StringUtil.isNotEmpty(user.getPhoto())){
            if(!user.getPhoto().startsWith("http")){
                photo = AppHttpClient.getResourceRootUrl() + user.getPhoto();
            }else{
                photo = user.getPhoto();
            }
        }
        TUIKit.login(identifier, user.getTimSig(), user.getName(), photo, false, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // Unlike LoginActivity, an IM failure here also opens LoginActivity and finishes
                // the splash, all on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败");
                        LoginActivity.actionStart(SplashActivity.this);
                        finish();
                    }
                });

            }

            @Override
            public void onSuccess(Object data) {
                // Records auto_login synchronously, then opens MainActivity and removes the splash
                // from the back stack.
                SharedPreferences sp = getSharedPreferences("userInfo",0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("auto_login", true);
                editor.commit();
                MainActivity.actionStart(SplashActivity.this);
                finish();
            }
        });
    }


    /**
     * 安卓6.0权限处理
     */
    public static final int permissionAllReqCode = 130;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial sends the user to the app's settings page. An empty grantResults
        // array, as when the request is cancelled, leaves the flag true, so nothing opens.
        if(requestCode == permissionAllReqCode){
            boolean permissionAllGranted = true;
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    permissionAllGranted = false;
                    break;
                }
            }
            if (!permissionAllGranted) {
                PermissionUtils.openAppDetails(this, "外部存储器，麦克风，相机，设备信息", true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was actually assigned; receiver starts as null.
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

            // Only the obtaindevicesn action updates HuaweiMac; other actions are ignored.
            if (intent.getAction().equals(ACTION_APP_OBTAINDEVICESN)){
                String sn = intent.getStringExtra("device_sn");
                HuaweiMac = sn;
            }

        }
    }

    private void deleteCache(){
        // Deletes cached files on a background thread so the UI and the login flow are not
        // blocked; nothing waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清理缓存
                CommonUtils.deleteOldStoreFile(SplashActivity.this);
                CommonUtils.deleteDocumentFiles(SplashActivity.this);
            }
        }).start();
    }
}
