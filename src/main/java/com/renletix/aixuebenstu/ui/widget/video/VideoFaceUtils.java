/*
 * Wires face detection into the recording screen by registering as the camera view's open
 * listener. Each time a camera opens, the face view is given its id so mirroring matches, and
 * detection is started on that camera. Results leave the camera callback only as handler messages,
 * so nothing here touches views on the camera thread.
 */
package com.renletix.aixuebenstu.ui.widget.video;

import android.content.Context;
import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.taskrecite.ReciteVideoActivity;

/**
 * 录像时的人脸检测：相机打开后启用相机自带的人脸检测，检测结果以消息 4096（obj 为 Camera.Face[]）
 * 发给录像界面的 mainHandler，由界面交给 FaceView 显示
 */
public class VideoFaceUtils {
    private static final String TAG = "VideoFaceUtils";
    /**
     * 检测到人脸的消息
     */
    public static final int MSG_FACES = 4096;

    private ReciteVideoActivity activity;
    private Context context;

    public VideoFaceUtils(ReciteVideoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // Without a view with that id nothing is registered, and detection never starts.
        VideoCameraView cameraView = (VideoCameraView) activity.findViewById(R.id.videoCamera);
        if (cameraView != null) {
            // Registering also fires at once when the camera is already open. Detection is
            // restarted on every open because releaseCamera clears the listener and each open
            // creates a new Camera.
            cameraView.setOnCameraOpenListener(new VideoCameraView.OnCameraOpenListener() {
                @Override
                public void onCameraOpen(Camera camera, int cameraId) {
                    activity.mFaceView.setCameraId(cameraId);
                    startFaceDetection(camera);
                }
            });
        }
    }

    /**
     * 相机支持时开始检测人脸
     */
    public void startFaceDetection(Camera camera) {
        if (camera == null) {
            return;
        }
        // Cameras that report no detectable faces get no listener.
        if (camera.getParameters().getMaxNumDetectedFaces() <= 0) {
            Log.i(TAG, "camera does not support face detection");
            return;
        }
        camera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
            @Override
            public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                if (activity.mainHandler == null) {
                    return;
                }
                // A null result is sent as an empty array so the receiver can always iterate it.
                // With no handler the result is dropped.
                Message msg = activity.mainHandler.obtainMessage(MSG_FACES, faces == null ? new Camera.Face[0] : faces);
                msg.sendToTarget();
            }
        });
        try {
            // A failure to start is only logged; the listener stays set.
            camera.startFaceDetection();
        } catch (RuntimeException e) {
            Log.e(TAG, "start face detection failed", e);
        }
    }
}
