/*
 * Shows a full-screen camera screen where the user can switch camera, start recording and stop. On
 * stop, a dialog asks whether to upload; yes returns the recorded file's path to the caller under
 * the "bundle" extra with RESULT_OK, and no restores the start buttons. Start swaps the buttons,
 * starts VideoRecordManager and posts message 4097 to MainHandler. MainHandler also draws faces
 * onto mFaceView when a 4096 message carries a Camera.Face array. initView must create
 * videoRecordManager and mainHandler before any button is tapped, and onDestroy stops the
 * recorder.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.taskrecite.TaskRecite;
import com.renletix.aixuebenstu.ui.widget.video.FaceView;
import com.renletix.aixuebenstu.ui.widget.video.VideoCameraView;
import com.renletix.aixuebenstu.ui.widget.video.VideoFaceUtils;
import com.renletix.aixuebenstu.ui.widget.video.VideoRecordManager;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 录视频
 */
public class ReciteVideoActivity extends BaseActivity {
    @Bind(R.id.videoCamera)
    VideoCameraView videoCameraView;
    @Bind(R.id.face_view)
    public FaceView mFaceView;
    @Bind(R.id.btChange)
    ImageView btChange;
    @Bind(R.id.btStart)
    TextView btStart;
    @Bind(R.id.btStop)
    TextView btStop;

    TaskRecite taskRecite;
    private List<String> feedbackFileList = new ArrayList<>();
    private VideoRecordManager videoRecordManager;
    /**
     * Created in initView with Handler's no-arg constructor, so it delivers messages on the looper
     * of the thread that ran initView.
     */
    public MainHandler mainHandler;
    /**
     * Taken from videoCameraView when recording starts; null until the first start.
     */
    public Camera camera;
    public VideoFaceUtils faceUtils;

    /**
     * The context must be an Activity or the cast throws; the path chosen in the dialog comes back
     * to the caller's onActivityResult with requestCode.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ReciteVideoActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_recite_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content is added to the window, so both
        // window calls precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskRecite = (TaskRecite) getIntent().getSerializableExtra("bundle");
        // The recorder wraps the bound camera view, so the views must already be bound when
        // initView runs.
        videoRecordManager = new VideoRecordManager(videoCameraView);
        mainHandler = new MainHandler();
        Log.e("VideoCameraView", "initView");
        faceUtils = new VideoFaceUtils(this, mContext);
        mFaceView.setCameraId(1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btChange, R.id.btStart, R.id.btStop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btChange:
                videoCameraView.changeCamera();
                break;
            case R.id.btStart:
                // Swapping the button set leaves only stop reachable while recording, so the
                // camera cannot be switched mid-recording.
                btChange.setVisibility(View.GONE);
                btStart.setVisibility(View.GONE);
                btStop.setVisibility(View.VISIBLE);
                videoRecordManager.start();
                camera = videoCameraView.getCamera();
                // obtainMessage ties the message to mainHandler, so sendToTarget queues it there;
                // the 4097 branch currently only logs.
                Message msg = mainHandler.obtainMessage();
                msg.what = 4097;
                msg.sendToTarget();
                break;
            case R.id.btStop:
                // Recording stops before the dialog appears, whichever answer the user then gives.
                videoRecordManager.stop();
                DialogLoader.getInstance().showConfirmDialog(
                        this,
                        "是否上传该视频？",
                        getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The path is the download directory plus the static
                                // VideoRecordManager.fileName, so it names whatever file the
                                // manager last used.
                                String path = CommonUtils.getDownloadPath() + VideoRecordManager.fileName;
                                Intent intent = new Intent();
                                intent.putExtra("bundle", path);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        },
                        getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Answering no puts back the start set of buttons; a later start
                                // records again through the same manager.
                                btChange.setVisibility(View.VISIBLE);
                                btStart.setVisibility(View.VISIBLE);
                                btStop.setVisibility(View.GONE);
                            }
                        }
                );

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on every resume and removed once in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // stop() does nothing when no recording runs.
        videoRecordManager.stop();
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Inner class, so it reads the activity's faceUtils and mFaceView directly; its private
     * constructor is still reachable from the enclosing activity.
     */
    public class MainHandler extends Handler {

        private MainHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4096:
                    // msg.obj must be a Camera.Face array; a null obj makes faces.length throw
                    // before the null check on faceUtils.
                    Camera.Face[] faces = (Camera.Face[]) msg.obj;
                    Log.e("人脸", "" + faces.length);
                    if (faceUtils != null) {
                        mFaceView.setFaces(faces);
                    }
                    break;
                case 4097:
                    if (faceUtils != null) {
                        Log.e("人脸", "kaishi");

                    }
                    break;
            }
        }
    }
}
