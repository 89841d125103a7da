/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.widget): a camera preview that
 * takes a photo for the board, over android.hardware.Camera and a TextureView. The camera opens
 * once the preview surface is ready; a device without a camera takes no photo. */
package cn.robotpen.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

public class PhotographView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface OnPhotographListener {
        /**
         * @param bmp the photo, null when it could not be taken or decoded
         */
        void onPhotographComplete(Bitmap bmp);
    }

    private final TextureView mTextureView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnPhotographListener mListener;
    private Camera mCamera;
    private int mCameraId;
    private int mCameraWidth;
    private int mCameraHeight;
    private boolean mTaking;

    public PhotographView(Context context) {
        super(context);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        readCameraSize();
    }

    public void setOnPhotographListener(OnPhotographListener listener) {
        mListener = listener;
    }

    /**
     * @return width of the camera picture (the longer side), 0 without a camera
     */
    public int getCameraWidth() {
        return mCameraWidth;
    }

    /**
     * @return height of the camera picture (the shorter side), 0 without a camera
     */
    public int getCameraHeight() {
        return mCameraHeight;
    }

    /**
     * Takes a photo; the listener gets it.
     *
     * @return false when no camera is open or a photo is already being taken
     */
    public boolean photograph() {
        if (mCamera == null || mTaking) {
            return false;
        }
        mTaking = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    mTaking = false;
                    deliver(decode(data));
                }
            });
            return true;
        } catch (RuntimeException e) {
            mTaking = false;
            return false;
        }
    }

    /**
     * Switches to the next camera.
     *
     * @return true when another camera was switched to
     */
    public boolean rotateCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            return false;
        }
        closeCamera();
        mCameraId = (mCameraId + 1) % count;
        readCameraSize();
        if (mTextureView.isAvailable()) {
            openCamera(mTextureView.getSurfaceTexture());
        }
        return true;
    }

    /**
     * Closes the camera.
     */
    public void dispose() {
        mTextureView.setSurfaceTextureListener(null);
        closeCamera();
        mListener = null;
    }

    private static int findCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads the preview size of the current camera without keeping it open.
     */
    private void readCameraSize() {
        mCameraWidth = 0;
        mCameraHeight = 0;
        if (Camera.getNumberOfCameras() <= 0) {
            return;
        }
        Camera camera = null;
        try {
            camera = Camera.open(mCameraId);
            if (camera != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                if (size != null) {
                    mCameraWidth = Math.max(size.width, size.height);
                    mCameraHeight = Math.min(size.width, size.height);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    private void openCamera(SurfaceTexture surface) {
        if (mCamera != null || Camera.getNumberOfCameras() <= 0) {
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
            if (mCamera == null) {
                return;
            }
            mCamera.setDisplayOrientation(cameraOrientation());
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
        mTaking = false;
    }

    private int cameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        return info.orientation;
    }

    private Bitmap decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            int degree = cameraOrientation();
            if (bmp != null && degree % 360 != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            }
            return bmp;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void deliver(final Bitmap bmp) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPhotographComplete(bmp);
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        closeCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
