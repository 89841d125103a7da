/*
 * Owns the Camera object for the recording screen. The constructors register for surface callbacks
 * and pick the first front camera, then the first back one, or -1 when there is none. The camera
 * is opened in surfaceCreated and released in surfaceDestroyed, so getCamera is null outside that
 * window. openCamera sets orientation, preview size and focus, starts the preview and tells the
 * registered listener. changeCamera reuses release and open, and VideoRecordManager reads the
 * camera, its id, the display orientation and isFrontCamera when it sets up recording.
 */
package com.renletix.aixuebenstu.ui.widget.video;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 录像用的相机预览：Surface 建立后打开相机（默认前置）并预览，可切换前后摄像头
 */
public class VideoCameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "VideoCameraView";

    private Camera camera;
    /**
     * -1 means no usable camera; openCamera then never opens anything and isFrontCamera is false.
     */
    private int cameraId = -1;
    /**
     * Recomputed on every open; stays 0 until the first one.
     */
    private int displayOrientation = 0;
    /**
     * Null until a camera is opened, and also null when the camera reports no preview sizes.
     */
    private Camera.Size previewSize;
    private OnCameraOpenListener onCameraOpenListener;

    /**
     * 相机打开并开始预览时回调
     */
    public interface OnCameraOpenListener {
        void onCameraOpen(Camera camera, int cameraId);
    }

    public VideoCameraView(Context context) {
        super(context);
        init();
    }

    public VideoCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (cameraId < 0) {
            cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public void setOnCameraOpenListener(OnCameraOpenListener listener) {
        this.onCameraOpenListener = listener;
        // A listener set after the camera is already open is told at once, so it does not miss the
        // current camera. After that it is called on every open, including each changeCamera.
        if (camera != null && listener != null) {
            listener.onCameraOpen(camera, cameraId);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * 相机画面相对屏幕的旋转角度，录像时写入视频方向
     */
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /**
     * 切换前后摄像头
     */
    public void changeCamera() {
        int other = findCamera(isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT);
        // When no camera of the other facing exists, nothing changes and the current camera stays
        // open.
        if (other < 0 || other == cameraId) {
            return;
        }
        // The old camera is released before the other is opened. If the surface is not ready,
        // openCamera returns early, and the new id is used when surfaceCreated opens it.
        releaseCamera();
        cameraId = other;
        openCamera();
    }

    public boolean isFrontCamera() {
        if (cameraId < 0) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private void openCamera() {
        // setPreviewDisplay needs a valid surface; called too early this returns with camera still
        // null.
        if (cameraId < 0 || getHolder().getSurface() == null || !getHolder().getSurface().isValid()) {
            return;
        }
        try {
            // A failed open is logged, leaves camera null and skips the listener, so callers see
            // no camera.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera " + cameraId + " failed", e);
            camera = null;
            return;
        }
        // Orientation and parameters are applied before startPreview. The angle is stored so
        // recording writes the same one.
        displayOrientation = computeDisplayOrientation();
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = camera.getParameters();
        previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        try {
            // If attaching the surface fails, the error is only logged and startPreview is still
            // called.
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            Log.e(TAG, "set preview display failed", e);
        }
        camera.startPreview();
        if (onCameraOpenListener != null) {
            onCameraOpenListener.onCameraOpen(camera, cameraId);
        }
    }

    /**
     * 选不超过 1280x720 的最大预览尺寸
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Example: from 1920x1080, 1280x720 and 640x480 it keeps 1280x720, whose 921,600
            // pixels equal the cap. The strict > keeps the earlier of two sizes with equal area.
            // When every size is above the cap, the first listed size is returned.
            if (size.width * size.height <= 1280 * 720
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    private int computeDisplayOrientation() {
        int rotation = Surface.ROTATION_0;
        // A context that is not an Activity leaves rotation at ROTATION_0.
        if (getContext() instanceof Activity) {
            rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
        }
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front cameras are mirrored, so the angle runs the other way. Front at 270 with the
        // screen rotated 90: (270 + 90) % 360 = 0, then (360 − 0) % 360 = 0. Back at 90 with the
        // screen unrotated gives 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 录像结束后恢复预览
     */
    public void restartPreview() {
        // Does nothing when no camera is open; VideoRecordManager.stop calls it after releasing
        // its recorder.
        if (camera != null) {
            camera.startPreview();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The face listener is cleared before release. camera is set to null so getCamera and
            // restartPreview see no camera afterwards.
            camera.setFaceDetectionListener(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    /**
     * Size and format changes are ignored; the preview keeps the settings chosen when the camera
     * was opened.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}
