/*
 * Drives android.hardware.Camera for the face preview. start() records the request but opens the
 * camera only once the preview view has a surface; the texture or holder listeners that init()
 * installs call start() again when the surface appears and close the camera when it goes away, so
 * init() should run before start(). Opening sets the display rotation, NV21 format, a preview size
 * close to the view's aspect ratio and continuous focus, then registers this object as the preview
 * callback so onPreviewFrame forwards every frame. mCamera and startRequested are shared with the
 * view callbacks, which is why start, closeCamera and the body of release hold this object's lock.
 */
package com.renletix.aixuebenstu.utils.arcface;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

/**
 * 人脸检测用的相机：打开指定相机，在 TextureView 或 SurfaceView 上预览，并把 NV21 预览帧交给 CameraListener。
 * 用 Builder 创建，先 init() 再 start()，不用时 release()。预览控件还没有可用的 Surface 时，
 * 相机会在 Surface 可用后再打开。
 */
public class CameraHelper implements Camera.PreviewCallback {
    /**
     * Set by Camera.open in start and set back to null in closeCamera.
     */
    private Camera mCamera;
    /**
     * The id actually opened, after the fallback to camera 0; getCameraOri reads it.
     */
    private int mCameraId;
    private final Point previewViewSize;
    private final View previewDisplayView;
    /**
     * Not applied to the preview here; it is only handed on to onCameraOpened.
     */
    private final boolean isMirror;
    /**
     * The id requested through the builder; an id outside 0 to count-1 falls back to 0 when the
     * camera is opened.
     */
    private final int specificCameraId;
    private final CameraListener cameraListener;
    private int displayOrientation = 0;
    /**
     * Set by start and cleared by release; the surface callbacks reopen the camera only while it
     * is true.
     */
    private boolean startRequested;

    private CameraHelper(Builder builder) {
        previewDisplayView = builder.previewDisplayView;
        specificCameraId = builder.specificCameraId;
        cameraListener = builder.cameraListener;
        previewViewSize = builder.previewViewSize;
        isMirror = builder.isMirror;
    }

    /**
     * 监听预览控件的 Surface，Surface 可用时打开已请求的相机
     */
    public void init() {
        // If the surface already exists, start opens the camera directly; these listeners cover a
        // surface that arrives later or is destroyed.
        if (previewDisplayView instanceof TextureView) {
            ((TextureView) previewDisplayView).setSurfaceTextureListener(textureListener);
        } else if (previewDisplayView instanceof SurfaceView) {
            ((SurfaceView) previewDisplayView).getHolder().addCallback(surfaceCallback);
        }
    }

    /**
     * 打开相机并开始预览；预览控件还没有 Surface 时等到它可用
     */
    public synchronized void start() {
        // Recorded before the checks so that a start made before the surface exists is carried out
        // later by the surface callback.
        startRequested = true;
        // A second start while the camera is open does nothing.
        if (mCamera != null || !isSurfaceReady()) {
            return;
        }
        int number = Camera.getNumberOfCameras();
        if (number <= 0) {
            notifyError(new Exception("没有可用的相机"));
            return;
        }
        // 指定的相机不存在时用第一个相机
        mCameraId = specificCameraId >= 0 && specificCameraId < number ? specificCameraId : 0;
        try {
            mCamera = Camera.open(mCameraId);
            if (mCamera == null) {
                notifyError(new Exception("相机打开失败"));
                return;
            }
            // Example: a back camera mounted at 90 on an upright screen gives 90, which is applied
            // before the preview starts.
            displayOrientation = getCameraOri();
            mCamera.setDisplayOrientation(displayOrientation);

            Camera.Parameters parameters = mCamera.getParameters();
            // NV21 is the frame format that onPreview promises to the listener.
            parameters.setPreviewFormat(ImageFormat.NV21);
            // The view size from the builder steers the choice; with no suitable size the camera
            // default is left unchanged.
            Camera.Size previewSize = getBestSupportedSize(parameters.getSupportedPreviewSizes(), previewViewSize);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-video focus is set only if the device lists it, because setParameters
            // throws a RuntimeException for an unsupported value.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);

            // The preview target must be attached before startPreview.
            if (previewDisplayView instanceof TextureView) {
                mCamera.setPreviewTexture(((TextureView) previewDisplayView).getSurfaceTexture());
            } else if (previewDisplayView instanceof SurfaceView) {
                mCamera.setPreviewDisplay(((SurfaceView) previewDisplayView).getHolder());
            }
            // Frames reach onPreviewFrame from now until closeCamera removes the callback.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            // Any failure after opening releases the camera again and leaves mCamera null, so a
            // later start or surface callback can try again; startRequested stays true.
            closeCamera();
            notifyError(e);
        }
    }

    /**
     * 停止预览并关闭相机，之后不再回调预览帧；重复调用没有影响
     */
    public void release() {
        // closed is read outside the lock so that onCameraClosed runs without this object's lock
        // held.
        boolean closed;
        synchronized (this) {
            startRequested = false;
            // The view listeners are removed so that later surface events no longer reach this
            // helper.
            if (previewDisplayView instanceof TextureView) {
                ((TextureView) previewDisplayView).setSurfaceTextureListener(null);
            } else if (previewDisplayView instanceof SurfaceView) {
                ((SurfaceView) previewDisplayView).getHolder().removeCallback(surfaceCallback);
            }
            closed = closeCamera();
        }
        // Only a camera that was actually open produces onCameraClosed, so repeated release calls
        // report it at most once.
        if (closed && cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /**
     * @return 是否关闭了一个打开的相机
     */
    private synchronized boolean closeCamera() {
        if (mCamera == null) {
            return false;
        }
        // The field is cleared before teardown so that, even if stopPreview throws, the camera is
        // still released and the helper counts as closed.
        Camera camera = mCamera;
        mCamera = null;
        try {
            // The frame callback is removed before stopping so that no frame reaches the listener
            // during teardown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.release();
        return true;
    }

    /**
     * Any view that is neither a TextureView nor a SurfaceView never counts as ready; the builder
     * accepts only these two.
     */
    private boolean isSurfaceReady() {
        if (previewDisplayView instanceof TextureView) {
            return ((TextureView) previewDisplayView).isAvailable();
        } else if (previewDisplayView instanceof SurfaceView) {
            Surface surface = ((SurfaceView) previewDisplayView).getHolder().getSurface();
            return surface != null && surface.isValid();
        }
        return false;
    }

    private void notifyError(Exception e) {
        if (cameraListener != null) {
            cameraListener.onCameraError(e);
        }
    }

    /**
     * 按屏幕方向和相机安装角度计算预览画面需要旋转的角度
     */
    private int getCameraOri() {
        // Treated as no rotation when there is no view or window manager.
        int rotation = Surface.ROTATION_0;
        if (previewDisplayView != null) {
            WindowManager windowManager = (WindowManager) previewDisplayView.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                rotation = windowManager.getDefaultDisplay().getRotation();
            }
        }
        int degrees;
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
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int result;
        // A front camera is mirrored, so its angle is counted the other way. Example: a front
        // sensor at 270 on an upright screen gives (270+0)%360=270, then (360-270)%360=90; a back
        // sensor at 90 with the screen turned to 90 gives (90-90+360)%360=0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 选出宽高比最接近预览控件、面积不超过控件的预览尺寸；控件尺寸未知时用相机支持的第一个尺寸
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes, Point previewViewSize) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Without a usable view size the first listed size is taken.
        if (previewViewSize == null || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return sizes.get(0);
        }
        // 相机尺寸总是横向的，竖屏时控件的宽高要对调后再比较
        int viewLong = Math.max(previewViewSize.x, previewViewSize.y);
        int viewShort = Math.min(previewViewSize.x, previewViewSize.y);
        // Example: a 1080x1920 view gives ratio 1920/1080, about 1.78; 1920x1080 scores 0 and
        // 640x480 scores about 0.44, so 1920x1080 wins.
        float ratio = (float) viewLong / viewShort;
        Camera.Size bestSize = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            int sizeLong = Math.max(s.width, s.height);
            int sizeShort = Math.min(s.width, s.height);
            // Sizes whose long side is more than twice the view's long side are skipped, 3840 px
            // for a 1920-px view; a zero short side is skipped so the division below cannot fail.
            if (sizeLong > viewLong * 2 || sizeShort <= 0) {
                continue;
            }
            float diff = Math.abs((float) sizeLong / sizeShort - ratio);
            // When two sizes differ from the view ratio by the same amount, the larger area wins,
            // e.g. 1280x720 over 640x360.
            if (bestSize == null || diff < bestDiff
                    || (diff == bestDiff && s.width * s.height > bestSize.width * bestSize.height)) {
                bestSize = s;
                bestDiff = diff;
            }
        }
        // If every size was skipped, the first listed size is used.
        return bestSize != null ? bestSize : sizes.get(0);
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        if (cameraListener != null && nv21 != null) {
            cameraListener.onPreview(nv21, camera);
        }
    }

    /**
     * When the texture becomes available, a pending start is carried out; when it is destroyed,
     * the camera is closed but startRequested stays set, so the camera opens again when the
     * texture comes back.
     */
    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            if (startRequested) {
                start();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            boolean closed = closeCamera();
            if (closed && cameraListener != null) {
                cameraListener.onCameraClosed();
            }
            // Returning true lets the TextureView release the SurfaceTexture itself; the camera is
            // already closed, so nothing draws into it any more.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (startRequested) {
                start();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Closes the camera while the holder is still valid, because the surface must not be
            // used after surfaceDestroyed returns; startRequested stays set so a new surface
            // reopens the camera.
            boolean closed = closeCamera();
            if (closed && cameraListener != null) {
                cameraListener.onCameraClosed();
            }
        }
    };

    /**
     * previewOn and previewViewSize are required by build; specificCameraId defaults to 0 and
     * isMirror to false.
     */
    public static final class Builder {
        private View previewDisplayView;
        private boolean isMirror;
        private int specificCameraId = 0;
        private CameraListener cameraListener;
        private Point previewViewSize;

        public Builder() {
        }

        /**
         * 预览控件，TextureView 或 SurfaceView
         */
        public Builder previewOn(View val) {
            // Other view types are rejected at once, so CameraHelper only ever deals with the two
            // kinds it can attach a preview to.
            if (val instanceof SurfaceView || val instanceof TextureView) {
                previewDisplayView = val;
                return this;
            }
            throw new RuntimeException("you must preview on a textureView or a surfaceView");
        }

        public Builder isMirror(boolean val) {
            isMirror = val;
            return this;
        }

        public Builder specificCameraId(int val) {
            specificCameraId = val;
            return this;
        }

        public Builder cameraListener(CameraListener val) {
            cameraListener = val;
            return this;
        }

        public Builder previewViewSize(Point val) {
            previewViewSize = val;
            return this;
        }

        public CameraHelper build() {
            if (previewViewSize == null) {
                throw new RuntimeException("previewViewSize must be set");
            }
            if (previewDisplayView == null) {
                throw new RuntimeException("previewOn must be set");
            }
            return new CameraHelper(this);
        }
    }
}
