/*
 * Receives what CameraHelper reports: the opened camera with its chosen id and rotation, every
 * NV21 preview frame, closing and errors.
 */
package com.renletix.aixuebenstu.utils.arcface;

import android.hardware.Camera;

/**
 * CameraHelper 的相机事件回调
 */
public interface CameraListener {
    /**
     * 相机已打开并开始预览
     *
     * @param camera             相机
     * @param cameraId           相机 id
     * @param displayOrientation 预览画面的旋转角度
     * @param isMirror           预览是否镜像
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * 预览帧，格式为 NV21
     */
    void onPreview(byte[] nv21, Camera camera);

    /**
     * Sent once for each open camera that is closed, either by release or because the preview
     * surface went away.
     */
    void onCameraClosed();

    /**
     * Sent when the device has no camera, when Camera.open gives null, or when setup throws; in
     * the last case the camera has already been closed.
     */
    void onCameraError(Exception e);

    /**
     * 相机或预览方向改变
     */
    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
