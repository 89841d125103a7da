/*
 * Draws a green outline over the camera preview for every face passed to setFaces. setCameraId and
 * setFaces only store their value and invalidate, so all mapping happens in onDraw. It reads the
 * camera's facing and mounting angle, builds one matrix from camera space to view pixels, and runs
 * each face rectangle through it. The matrix and rectangle are reused fields.
 */
package com.renletix.aixuebenstu.ui.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * 在相机预览上画出检测到的人脸框。人脸坐标为相机坐标（-1000 到 1000），按摄像头方向换算到视图。
 */
public class FaceView extends View {
    private Camera.Face[] faces;
    private int cameraId = 0;
    private Paint paint;
    private Matrix matrix = new Matrix();
    private RectF rect = new RectF();

    public FaceView(Context context) {
        super(context);
        init();
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        // The stroke is 3 dp converted to pixels, e.g. 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 预览所用的摄像头，前置摄像头的画面是镜像的
     */
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
        invalidate();
    }

    public void setFaces(Camera.Face[] faces) {
        this.faces = faces;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty faces draw nothing, so sending an empty array and invalidating clears the
        // old boxes.
        if (faces == null || faces.length == 0) {
            return;
        }
        boolean mirror = false;
        int orientation = 0;
        // An id outside the device's cameras leaves mirror off and orientation at 0, so faces are
        // only scaled and centred.
        if (cameraId >= 0 && cameraId < Camera.getNumberOfCameras()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            mirror = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            orientation = displayOrientation(info);
        }
        matrix.reset();
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(orientation);
        // Order matters: mirror and rotate while coordinates are still centred on 0, then scale
        // the 2000-unit span to the view and move the origin to the centre. Example with a back
        // camera, angle 0, on a 1080-wide view: x = 500 becomes 500 × 0.54 + 540 = 810; mirrored
        // it becomes 270.
        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        for (Camera.Face face : faces) {
            rect.set(face.rect);
            matrix.mapRect(rect);
            canvas.drawRect(rect, paint);
        }
    }

    private int displayOrientation(Camera.CameraInfo info) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Rotation constants 0 to 3 times 90 give degrees. A front camera mounted at 270 with the
        // screen unrotated gives (360 − 270) % 360 = 90; a back camera at 90 on a screen rotated
        // 90 gives 0.
        int degrees = wm.getDefaultDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
