/*
 * Serves as the base for the app's screens. onCreate checks permissions, registers a shared
 * force-offline listener, inflates the subclass's layout, binds views, wires an optional title
 * bar, and creates the HTTP client and two slide animations, and only then calls initView and
 * initData. Subclasses supply the layout id and those two hooks. One progress dialog field is
 * shared by showDialog, dismissDialog and the inner BaseHandler, which turns server results or
 * HTTP status codes into success or failure callbacks. Permission request codes tie
 * checkAllPermission to onRequestPermissionsResult, which opens the app settings page on any
 * denial.
 */
package com.renletix.aixuebenstu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.luoxing.sweetalert.SweetAlertDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.ui.widget.ITitleBar;
import com.renletix.aixuebenstu.ui.widget.TitleBar;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PermissionUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public abstract class BaseActivity extends AppCompatActivity implements ITitleBar {
    protected static final String TAG = BaseActivity.class.getSimpleName();
    protected Context mContext;
    protected View mRootView;
    protected TitleBar mTitleBar;
    protected TranslateAnimation mShowAction, mHiddenAction;
    /**
     * Holds the single tracked progress dialog; showDialog replaces it and dismissDialog closes
     * it.
     */
    protected SweetAlertDialog sweetAlertDialog;
    protected AppHttpClient httpClient;
    public static final String BUNDLE = "bundle";
    /**
     * Each request code is matched in onRequestPermissionsResult to choose which permission group
     * the settings page names; only permissionAllReqCode is used here, by checkAllPermission.
     */
    public static final int permissionStorageReqCode = 100;
    public static final int permissionRecordReqCode = 110;
    public static final int permissionCameraReqCode = 120;//相机权限
    public static final int permissionAllReqCode = 130;
    /**
     * One static instance is shared by every subclass and is added to TUIKit on each onCreate. It
     * is declared in a static context, so it captures no activity, and it logs out through the
     * application instance without auto-login.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            logout(ProjectApp.getInstance(), false);
        }
    };

    /**
     * Writes the auto_login flag into the "userInfo" preferences, clears the tracked activities
     * and starts LoginActivity with a logout extra. NEW_TASK is required because the context may
     * be the application rather than an activity, and CLEAR_TASK drops whatever task was left.
     */
    public static void logout(Context context, boolean autoLogin) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        editor.putBoolean("auto_login", autoLogin);
        // commit writes synchronously, so the flag is stored before the login screen starts.
        editor.commit();
        ProjectApp.clearActivities();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("logout", true);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any layout is set, and its boolean result is ignored here.
        checkAllPermission();
        //注册被踢下线的监听事件
        TUIKit.addIMEventListener(mIMEventListener);
        mContext = this;
        int layoutId = provideLayoutResId();
        // A layout id of zero or less skips inflation, so no content view is set here and
        // ButterKnife binds against whatever the window already holds.
        if (layoutId > 0) {
            mRootView = getLayoutInflater().inflate(layoutId, null);
            setContentView(mRootView);
        }
        ButterKnife.bind(this);
        // The cast yields null when the layout has no view with this id. hasTitleBar then returns
        // false and the setup below is skipped. An override that returns true must guarantee the
        // bar exists, because setTitleBarFocuse dereferences it.
        mTitleBar = (TitleBar) findViewById(R.id.mtitlebar);
        if (hasTitleBar()) {
            mTitleBar.setTitlebarListener(this);
            initTitleBar();
            setTitleBarFocuse();
        }
        httpClient = AppHttpClient.getHttpClient(this);
        // The show animation moves from one parent width right and one parent height down back to
        // the origin over 500 ms; the hidden one reverses that path.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        mHiddenAction.setDuration(500);

        // Both hooks run last, so subclasses can rely on mContext, mRootView, mTitleBar,
        // httpClient and both animations being set.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract int provideLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    private void initTitleBar() {
    }

    protected boolean hasTitleBar() {
        return mTitleBar != null;
    }

    @Override
    public void onActionClicked() {

    }

    @Override
    public void onAction2Clicked() {

    }

    @Override
    public void onLeftClicked() {
        onBackPressed();
    }

    /**
     * Only clears the tracked activities and records the home-click flag; it starts no activity
     * itself.
     */
    @Override
    public void onToHomeClicked() {
        ProjectApp.clearActivities();
        PreferenceUtil.setIsFromHomeClick(true);
    }

    /**
     * 设置标题栏获取焦点，以实现标题栏文字滚动
     */
    public void setTitleBarFocuse() {
        mTitleBar.setFocusable(true);
        mTitleBar.setFocusableInTouchMode(true);
        mTitleBar.requestFocus();

        TextView titleView = mTitleBar.getTitleView();
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSingleLine(true);
        titleView.setSelected(true);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
    }

    public void showDialog(String tips) {
        showDialog(tips, true);
    }

    /**
     * An empty tips string falls back to the default loading text. Any earlier dialog is cancelled
     * before the field is replaced, so at most one progress dialog is tracked. touchOutsideCancel
     * goes straight to setCancelable. Any exception, for example from showing a window, is only
     * logged.
     */
    public void showDialog(String tips, boolean touchOutsideCancel) {
        try {
            if (StringUtil.isEmpty(tips)) {
                tips = "数据加载中……";
            }

            if (sweetAlertDialog != null) {
                sweetAlertDialog.cancel();
            }

            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(tips);
            sweetAlertDialog.setCancelable(touchOutsideCancel);
            sweetAlertDialog.show();

        } catch (Exception e) {
            Log.e("sweetAlertDialog", "showDialog:" + e.toString());
        }
    }

    /**
     * Closes the dialog only while it is showing; the field keeps its reference, and exceptions
     * are swallowed.
     */
    public void dismissDialog() {
        try {
            if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds a fresh dialog each call with an empty content line. The dialog is not stored, so
     * dismissDialog never closes it. The cancel button cancels it, and the confirm button is
     * handled by the caller's listener.
     */
    public void showConfirmDialog(String title, SweetAlertDialog.OnSweetClickListener listener) {
        try {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText(title)
                    .setContentText("")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(listener)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Same as the two-argument form, but with caller-supplied content text.
     */
    public void showConfirmDialog(String title, String content,
                                  SweetAlertDialog.OnSweetClickListener listener) {
        try {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText(title)
                    .setContentText(content)
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmClickListener(listener)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * This class is an inner, non-static class so it can call showDialog, dismissDialog,
     * isFinishing and finish on its enclosing activity. Subclasses implement getBaseResult to
     * parse the response text and override the two-argument onSuccess and onFailure.
     */
    public abstract class BaseHandler<T> extends JsonHandler<T> {
        public abstract BaseResult<T> getBaseResult(String text);

        public void onSuccess(T data, Header[] headers) {
        }

        public void onFailure(String msg) {
            CommonUtils.showToast(msg);
        }

        @Override
        public void onStart() {
            super.onStart();
            showDialog("加载中……");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String text,
                              BaseResult<T> object) {
            super.onSuccess(statusCode, headers, text, object);
            // When the activity is finishing, the result is dropped without any success or failure
            // callback.
            if (isFinishing()) {
                return;
            }
            // The response text is parsed again through the subclass's getBaseResult, and the
            // object parameter is ignored. The parser must not return null, since the result is
            // dereferenced right away.
            BaseResult<T> result = getBaseResult(text);
            if (result.isSucced()) {
                onSuccess(result.getData(), headers);
            } else {
                onFailure(result.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              String text, BaseResult<T> object) {
            // Status codes map as follows: 404 gives the path-error text and 500 the server-error
            // text. 302 logs out, shuts down TUIKit and finishes this activity, leaving msg empty.
            // Any other code, for example 0, gives the network-error prefix followed by "0".
            String msg = "";
            switch (statusCode) {
                case 404:
                    msg = "访问路径错误";
                    break;
                case 500:
                    msg = "服务器内部错误";
                    break;
                case 302:
                    logout(ProjectApp.getInstance(), false);
                    TUIKit.unInit();
                    finish();
                    break;
                default:
                    msg = "网络异常" + statusCode;
            }
            // This is reached for every status, so a 302 also passes the empty string on to
            // onFailure.
            onFailure(msg);
        }
    }

    // -----------------------------------------------------------------------------权限动态申请
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean b = true;
        // For each permission*ReqCode request, one denial opens the app details page naming that
        // group. An empty grantResults array leaves b true, so nothing opens.
        if (requestCode == permissionStorageReqCode) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    b = false; //权限被拒绝
                    break;
                }
            }
            if (!b) {
                PermissionUtils.openAppDetails(this, "外部存储器", true);
            }
        } else if (requestCode == permissionRecordReqCode) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    b = false; //权限被拒绝
                    break;
                }
            }
            if (!b) {
                PermissionUtils.openAppDetails(this, "外部存储器，麦克风", true);
            }
        } else if (requestCode == permissionCameraReqCode) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    b = false; //权限被拒绝
                    break;
                }
            }
            if (!b) {
                PermissionUtils.openAppDetails(this, "外部存储器，相机", true);
            }
        } else if (requestCode == permissionAllReqCode) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    b = false; //权限被拒绝
                    break;
                }
            }
            if (!b) {
                PermissionUtils.openAppDetails(this, "外部存储器，麦克风，相机，设备信息", true);
            }
        }
    }

    /**
     * Delegates with permissionAllReqCode, so a result delivered for that code is handled by the
     * last branch of onRequestPermissionsResult, and returns whatever PermissionUtils reports.
     */
    public boolean checkAllPermission() {
        return PermissionUtils.checkAllPermission(this, permissionAllReqCode);
    }
}
