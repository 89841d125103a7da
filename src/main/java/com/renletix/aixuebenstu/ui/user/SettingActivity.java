/*
 * Settings screen that shows the app version and handles five row taps. The device list and
 * suggestion rows open other screens. The two clear rows show a progress dialog, delete files on a
 * background thread and post DELETE_FILE to mHandler, which closes the dialog and shows a success
 * toast on the main thread. Logout does no work here: it finishes with RESULT_OK for the caller
 * that started this screen for a result.
 */
package com.renletix.aixuebenstu.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PhoneUtil;

public class SettingActivity extends BaseActivity {
    /**
     * Message code shared by both clear actions, so one handler branch finishes either of them.
     */
    private static final int DELETE_FILE = 1;
    @Bind(R.id.llDevice)
    LinearLayout llDevice;
    @Bind(R.id.llClear)
    LinearLayout llClear;
    @Bind(R.id.llSuggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.tvVersion)
    TextView tvVersion;

    /**
     * context must be an Activity, or the cast throws. request is the code the caller gets back in
     * onActivityResult.
     */
    public static void actionStartForResult(Context context, int request) {
        Intent intent = new Intent(context, SettingActivity.class);
        ((Activity) context).startActivityForResult(intent, request);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvVersion.setText(PhoneUtil.getVersionName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.llDevice, R.id.llClear, R.id.llSuggestion, R.id.llClearOffline, R.id.llLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDevice:
                DeviceListActivity.actionStart(this);
                break;
            case R.id.llClear:
                showDialog("清空缓存中.......");
                // Deletion runs off the main thread, and the UI update goes back through mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.deleteStoreFile(SettingActivity.this);
                        Message message = new Message();
                        message.what = DELETE_FILE;
                        mHandler.sendMessage(message);
                    }
                }).start();
                break;
            case R.id.llClearOffline:
                showDialog("清空离线缓存中.......");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.deleteOfflineFile(SettingActivity.this);
                        // Clears offline records in the database after deleting the files, and
                        // before signalling completion.
                        OfflineDao.deleteAllOffline();
                        Message message = new Message();
                        message.what = DELETE_FILE;
                        mHandler.sendMessage(message);
                    }
                }).start();
                break;
            case R.id.llSuggestion:
                SuggestionActivity.actionStart(this);
                break;
            case R.id.llLogout:
                // The caller reads RESULT_OK for its request code; this screen only closes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it is tied to the main looper.
     * handleMessage therefore runs where the dialog and toast may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Other message codes are ignored.
            if (msg.what == DELETE_FILE) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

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
