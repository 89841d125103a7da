/*
 * Records video with the camera that VideoCameraView has open, using a MediaRecorder that start
 * creates and that stop or a failed start releases. isRecording guards both calls, so a second
 * start or a stop without recording does nothing. The camera is unlocked for the recorder while
 * recording and locked again in releaseRecorder, after which stop restarts the preview.
 */
package com.renletix.aixuebenstu.ui.widget.video;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;

import com.renletix.aixuebenstu.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

/**
 * 用 VideoCameraView 的相机录像，文件保存到下载目录下的 fileName
 */
public class VideoRecordManager {
    private static final String TAG = "VideoRecordManager";

    /**
     * 录像文件名，位于 CommonUtils.getDownloadPath() 下
     */
    public static String fileName = "recite_video.mp4";

    private VideoCameraView cameraView;
    private MediaRecorder mediaRecorder;
    private boolean isRecording = false;

    public VideoRecordManager(VideoCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 开始录像（覆盖上一次的文件）
     */
    public void start() {
        if (isRecording) {
            return;
        }
        // With no open camera there is no recording, and nothing on disk is touched.
        Camera camera = cameraView.getCamera();
        if (camera == null) {
            CommonUtils.showToast("无法打开摄像头");
            return;
        }
        File file = new File(CommonUtils.getDownloadPath() + fileName);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        // The MediaRecorder calls follow its required order: unlock the camera and hand it over,
        // set both sources before setProfile, then output, preview surface and orientation, and
        // prepare before start.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        int cameraId = cameraView.getCameraId();
        // 480p is used when this camera has that profile, otherwise the low-quality profile.
        int quality = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW;
        mediaRecorder.setProfile(CamcorderProfile.get(cameraId, quality));
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        mediaRecorder.setPreviewDisplay(cameraView.getHolder().getSurface());
        // 前置摄像头画面镜像，写入的方向与预览相反
        int orientation = cameraView.getDisplayOrientation();
        // Example: a front camera previewed at 90 degrees is written with (360 − 90) % 360 = 270;
        // at 0 it stays 0.
        if (cameraView.isFrontCamera()) {
            orientation = (360 - orientation) % 360;
        }
        mediaRecorder.setOrientationHint(orientation);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start recording failed", e);
            CommonUtils.showToast("录像失败");
            releaseRecorder();
        }
    }

    /**
     * 停止录像并保存文件
     */
    public void stop() {
        if (!isRecording) {
            return;
        }
        // The flag is cleared first, so even when stop throws, the recorder is still released
        // below.
        isRecording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据
            Log.e(TAG, "stop recording failed", e);
        }
        releaseRecorder();
        cameraView.restartPreview();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        Camera camera = cameraView.getCamera();
        if (camera != null) {
            // Locking returns the camera to the app after the recorder has used it.
            camera.lock();
        }
    }
}
