/*
 * Shows a full-screen drawing surface with a transparent status bar and plots points streamed from
 * a pen tablet, which is connected through the UgeeCustomFactory singleton that calls back into
 * this activity. Size updates go through mHandler, and connection changes through runOnUiThread,
 * before any view is touched. Static fields keep the connection flag and the tablet's coordinate
 * and pressure ranges across activity instances, so a reopened screen reconnects in onResume and
 * starts with the last reported ranges. Receivers registered in onStart let capture, camera and
 * home-key events close the screen or replace the canvas background.
 */
package com.renletix.aixuebenstu.ui.floattool;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pentablet.UgeeCustomFactory;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.floattool.capture.CaptureBroadcastReceiver;
import com.renletix.aixuebenstu.ui.floattool.capture.CaptureBroadcastReceiverHelper;
import com.renletix.aixuebenstu.ui.floattool.capture.ICaptureListener;
import com.renletix.aixuebenstu.ui.floattool.capture.PenBroadcastReceiverHelper;
import com.renletix.aixuebenstu.ui.floattool.widget.LcqDesignTransparentView;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.ugee.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import java.io.File;
import java.io.IOException;

public class UgeeNoteTransparentActivity extends BaseActivity implements IBleUsbDataReturnInterface, ICaptureListener {

    /**
     * Static so it outlives the instance: onGetBleUsbConnectType sets it true on connect type 0
     * and false on -4. onResume and onPause then read it to decide whether to reconnect or to
     * close USB.
     */
    public static boolean connectFlag = false;
    /**
     * initView uses these defaults until the tablet reports its real extents through
     * onGetBleUsbScreenMax; because they are static, a later instance starts from the last
     * reported values.
     */
    private static int dMaxX = 16000;
    private static int dMaxY = 12000;
    private static int dMaxPressure = 2047;
    /**
     * Starts at -1, goes up by one on each connect type 0 and is reset to -1 on type -3, so the
     * first successful connection brings it to 0.
     */
    public static int connectNum = -1;

    /**
     * mHomeStatusReceiver compares this extra key and these values on ACTION_CLOSE_SYSTEM_DIALOGS
     * to tell home and recent-apps presses apart from other dialog closes.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    CaptureBroadcastReceiver captureBroadcastReceiver;
    /**
     * mHomeStatusReceiver also accepts this broadcast action; a path extra sets that image as the
     * canvas background, the same way onActivityResult handles PHOTO_REQUEST.
     */
    public static final String CAMERA_PICTURE_SUCCESS = "com.xintong.weike.ui.pen.UgeeNoteTransparentActivity";

    @Bind(R.id.lcqDesignView)
    LcqDesignTransparentView mPenCanvasView;
    @Bind(R.id.penStatusImg)
    ImageView penStatusImg;

    private Uri imgUri;
    private static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";

    /**
     * setDialogInitShow builds a fresh dialog before each connect and hands it to the SDK; it is
     * dismissed when a connection-type callback arrives.
     */
    private ProgressDialog dialog;
    private ProgressDialog mProgressDialog;

    private static final int PHOTO_REQUEST = 1;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_ugeenote_transparent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep-screen-on and no-title come before super.onCreate because Android accepts window
        // features only before content is added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
    }
    /**
     * 状态栏完全透明
     */
    protected void setStatusBarFullTransparent() {
        // From API 21 the app draws the status bar in a transparent colour and the layout extends
        // beneath it; API 19 and 20 can only make the bar translucent, and older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 21) {// 21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {// 19表示4.4
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The returned receiver is stored because onStop must pass the same instance back to
        // unregister it.
        captureBroadcastReceiver = CaptureBroadcastReceiverHelper.register(this, this);
        PenBroadcastReceiverHelper.sendStartMsg(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(CAMERA_PICTURE_SUCCESS);
        registerReceiver(mHomeStatusReceiver, filter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These ranges map raw tablet coordinates and pressure onto the canvas: 16000 by 12000
        // with pressure up to 2047, unless a device has already reported other values.
        mPenCanvasView.setMaxXY(dMaxX, dMaxY,dMaxPressure);
        mPenCanvasView.setBackgroundColor(getResources().getColor(R.color.white));
        // Opaque ARGB colour, since the top byte 0xFF gives full alpha.
        mPenCanvasView.setPaintColor(0xFFFF5400);
        mPenCanvasView.setPaintWidth(2f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, a pen connected earlier is dropped and connected afresh,
        // pairing with closeSdkUsb in onPause; nothing happens if no connection was ever made.
        if(connectFlag){
            UgeeCustomFactory.getInstance().disConnect();
            setDialogInitShow();
            UgeeCustomFactory.getInstance().connect(UgeeNoteTransparentActivity.this, UgeeNoteTransparentActivity.this, dialog);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(connectFlag) {
            UgeeCustomFactory.getInstance().closeSdkUsb();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        CaptureBroadcastReceiverHelper.unregister(this, captureBroadcastReceiver);
        PenBroadcastReceiverHelper.sendStopMsg(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mPenCanvasView!=null){
            mPenCanvasView.dispose();
        }

        // Pending messages are cleared so that a queued size update (message 2) cannot reach the
        // canvas after it has been disposed.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        PenBroadcastReceiverHelper.sendFinishMsg(this);
        unregisterReceiver(mHomeStatusReceiver);
    }

    /**
     * Built on the thread that creates the activity, so tablet size reports reach the canvas on
     * that thread; only message 2 is handled.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // Zero extents are ignored, which keeps the previous mapping.
                    if(dMaxX!=0&&dMaxY!=0){
                        mPenCanvasView.setMaxXY(dMaxX,dMaxY,dMaxPressure);
                    }
                    break;
            }
        }
    };

    @Override
    public void onGetBleUsbDataReturn(byte flag, short x, short y, short pressure) {
        // widen to int so that negative raw values can be shifted into range
        int penX = x;
        int penY = y;
        // A short holds at most 32767, so larger readings arrive negative; adding 32768 twice adds
        // 65536 and restores the unsigned value, so -1 becomes 65535 and -32768 becomes 32768.
        if(penX<0){
            penX+=Short.MAX_VALUE+1;
            penX+=Short.MAX_VALUE+1;
        }
        if(penY<0){
            penY+=Short.MAX_VALUE+1;
            penY+=Short.MAX_VALUE+1;
        }
        mPenCanvasView.inFlag = mPenCanvasView.onUsbXYEvent(flag,penX,penY,pressure);
    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte b, short i, short i1) {

    }

    @Override
    public void onGetBleUsbScreenMax(int firstValue, int maxX, int maxY, int unit, int maxPressure) {

        // Only the ranges are stored here (firstValue and unit are unused); the view is updated
        // later through message 2 on mHandler.
        dMaxX = maxX;
        dMaxY = maxY;
        dMaxPressure = maxPressure;

        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbConnectType(int connectType) {
        // Only types 0, -4 and -3 change state; any other type still dismisses the dialog and
        // redraws the icon from the current flag.
        if(connectType==0){
            connectFlag = true;
            connectNum++;
        }
        if(connectType==-4){
            connectFlag = false;
        }

        if(connectType==-3){
            connectNum = -1;
        }


        // Dialog and view work is posted to the UI thread rather than done directly in this
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
                setPenStatus(connectFlag);
            }
        });
    }

    @Override
    public void onGetBleUsbHardKeyBroad(byte b, short i, short i1) {

    }

    @Override
    public void onGetBleUsbBatteryLevel(String s) {

    }

    /**
     * The down icon shows while connected, the up icon otherwise.
     */
    private void setPenStatus(boolean isDiscoverd) {
        if (isDiscoverd) {
            penStatusImg.setImageResource(R.drawable.pan_ic_down_new);
        } else {
            penStatusImg.setImageResource(R.drawable.pan_ic_up_new1);
        }
    }

    @OnClick({
            R.id.penStatusImg
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.penStatusImg:
                // A tap always does a full reconnect, whether or not a pen is connected, and gives
                // the SDK a new dialog.
                UgeeCustomFactory.getInstance().disConnect();
                setDialogInitShow();
                UgeeCustomFactory.getInstance().connect(UgeeNoteTransparentActivity.this, UgeeNoteTransparentActivity.this, dialog);
                break;
        }
    }
    private void setDialogInitShow(){
        dialog = new ProgressDialog(UgeeNoteTransparentActivity.this);
    }

    private void dismiss(){
        // The null check covers a connection callback that arrives before any connect call has
        // created a dialog.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Clearing the reference after dismissing means a second call does nothing.
            mProgressDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCapture(String filePath) {
        // Any capture closes this screen; the file path is not used here.
        finish();
    }

    @Override
    public void onShowPenActivity() {
        // Showing the pen screen puts the canvas back into drawing mode rather than erasing.
        mPenCanvasView.setPaintEraser(false);
    }

    @Override
    public void onHidePenActivity() {
        finish();
    }

    @Override
    public void onCamera() {
        startCamera();
    }

    private void startCamera() {
        // The result comes back to onActivityResult with PHOTO_REQUEST.
        PictureActivity.ActionStartForResult(this, PHOTO_REQUEST);
    }

    private Uri getOutputMediaFileUri(String fileName) {
        String IMAGE_FOLDER = ResUtils.getSavePath("buffer");
        String path = IMAGE_FOLDER + fileName;

        File file = new File(path);
        // A file of the same name is deleted first so the Uri points to a new empty file; a failed
        // create is only logged and the Uri is still returned.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Uri.fromFile(file);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PHOTO_REQUEST result is used; the picture's path arrives in the path
        // extra, and a missing path leaves the background unchanged.
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST) {
            String path = data.getStringExtra("path");
            if (path != null) {
                // decodeFile returns null for a file it cannot decode, and that null is passed
                // straight to setBackgroundBitmap.
                Bitmap photo = BitmapFactory.decodeFile(path);
                mPenCanvasView.setBackgroundBitmap(photo);
            }
        }
    }

    /**
     * 监听Home键
     */
    private BroadcastReceiver mHomeStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Broadcasts without a reason extra are ignored.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }

                boolean isHomeKey = SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason);
                boolean isRecentApps = SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason);

                // A home or recent-apps press ends this screen and brings the app's launch
                // activity to the front instead of leaving this screen in the background.
                if (isHomeKey || isRecentApps) {
                    finish();
                    startXxyActivity();
                }
            } else if (CAMERA_PICTURE_SUCCESS.equals(action)) {
                 String path = intent.getStringExtra("path");
                if (path != null) {
                    Bitmap photo = BitmapFactory.decodeFile(path);
                    mPenCanvasView.setBackgroundBitmap(photo);
                }
            }

        }
    };

    protected void startXxyActivity() {
        Intent homeIntent;
        PackageManager packageManager = this.getPackageManager();

        // This uses the launch intent of the app's own package, so its entry activity is the one
        // brought forward.
        homeIntent = packageManager.getLaunchIntentForPackage(this.getBaseContext().getPackageName());
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this.startActivity(homeIntent);
    }
}
