/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.widget): the ink layer of a board.
 * It keeps the ink in a bitmap of the window's size, draws into it the stored trails the board
 * hands it and the device points it is given, and, in touch-write mode, turns finger strokes
 * into trails through the board (IWhiteBoardView). No pen device is connected here. */
package cn.robotpen.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.model.db.TrailsEntityDao;
import cn.robotpen.model.entity.note.PointEntity;
import cn.robotpen.model.entity.note.TrailsEntity;
import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.views.utils.FrameSizeUtil;
import cn.robotpen.views.view.IWhiteBoardView;

public class PenDrawView extends View {
    /** 清除书写轨迹的命令 */
    public static final int COMMAND_CLEAN_TRAIL = 13;
    /** 清屏命令 */
    public static final int COMMAND_CLEAN_SCREEN = 10;
    /** 压感满值 */
    private static final int MAX_PRESSURE = 1023;

    private final IWhiteBoardView mBoard;
    private final WhiteBoardView.WhiteBoardInterface mHost;
    private final Object mLock = new Object();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /** 上次重绘以来画过的区域 */
    private final Rect mDirtyRect = new Rect();
    /** 下次重绘整个视图 */
    private boolean mFullRepaint = true;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private boolean mIsShutdown;
    private Drawable mPenIcon;

    /** 正在书写的设备笔迹的上一个点，null 表示笔已抬起 */
    private float[] mLastDevicePoint;
    /** 正在书写的触摸笔迹的上一个点 */
    private float mLastTouchX, mLastTouchY;
    private boolean mTouchDown;

    public PenDrawView(Context context, IWhiteBoardView board, WhiteBoardView.WhiteBoardInterface host) {
        super(context);
        mBoard = board;
        mHost = host;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Allocates the ink bitmap.
     *
     * @return false when it could not be allocated
     */
    public boolean initBitmap(int width, int height) {
        if (mIsShutdown || width <= 0 || height <= 0) {
            return false;
        }
        synchronized (mLock) {
            try {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBitmap);
            } catch (OutOfMemoryError e) {
                mBitmap = null;
                mCanvas = null;
                return false;
            }
            mDirtyRect.setEmpty();
        }
        postInvalidate();
        return true;
    }

    /**
     * Frees the ink bitmap; {@link #initBitmap(int, int)} makes a new one.
     */
    public void dispose() {
        synchronized (mLock) {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
            mCanvas = null;
            mLastDevicePoint = null;
        }
    }

    /**
     * Frees the bitmap for good: the view draws nothing more.
     */
    public void shutdown() {
        mIsShutdown = true;
        dispose();
    }

    /**
     * Forgets the area drawn since the last repaint, so the next {@link #drawCanvas()} repaints
     * the whole view.
     */
    public void resetDirtyRect() {
        synchronized (mLock) {
            mDirtyRect.setEmpty();
            mFullRepaint = true;
        }
    }

    /**
     * Runs a board command on the ink: {@link #COMMAND_CLEAN_TRAIL} and
     * {@link #COMMAND_CLEAN_SCREEN} wipe it.
     */
    public void command(int command) {
        if (command == COMMAND_CLEAN_TRAIL || command == COMMAND_CLEAN_SCREEN) {
            synchronized (mLock) {
                if (mCanvas != null) {
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                mLastDevicePoint = null;
                mDirtyRect.setEmpty();
            }
            postInvalidate();
        }
    }

    /**
     * Draws a stored stroke (trail type 0) into the ink. While playing, the drawn part is
     * repainted at once; otherwise {@link #drawCanvas()} repaints when loading ends.
     */
    public void drawTrailsPoint(TrailsEntity trail, boolean isPlay) {
        if (trail == null || trail.getTrailType() != TrailsEntityDao.TYPE_TRAIL) {
            return;
        }
        List<PointEntity> points = trail.getTrails();
        if (points == null || points.isEmpty()) {
            return;
        }
        float scale = windowScale();
        Rect drawn;
        synchronized (mLock) {
            if (mCanvas == null) {
                return;
            }
            Paint paint = strokePaint(trail.getColor(), trail.getWidth() * trail.getScale() * scale, trail.getAlpha());
            Path path = new Path();
            float lastX = points.get(0).getX() * scale;
            float lastY = points.get(0).getY() * scale;
            path.moveTo(lastX, lastY);
            if (points.size() == 1) {
                path.lineTo(lastX + 0.1f, lastY);
            }
            for (int i = 1; i < points.size(); i++) {
                float x = points.get(i).getX() * scale;
                float y = points.get(i).getY() * scale;
                path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
                lastX = x;
                lastY = y;
            }
            path.lineTo(lastX, lastY);
            mCanvas.drawPath(path, paint);
            drawn = pathBounds(path, paint.getStrokeWidth());
            mDirtyRect.union(drawn);
        }
        if (isPlay) {
            postInvalidate(drawn.left, drawn.top, drawn.right, drawn.bottom);
        }
    }

    /**
     * Repaints what was drawn since the last repaint, or the whole view after
     * {@link #resetDirtyRect()}.
     */
    public void drawCanvas() {
        Rect dirty = null;
        synchronized (mLock) {
            if (!mFullRepaint && !mDirtyRect.isEmpty()) {
                dirty = new Rect(mDirtyRect);
            }
            mDirtyRect.setEmpty();
            mFullRepaint = false;
        }
        if (dirty != null) {
            postInvalidate(dirty.left, dirty.top, dirty.right, dirty.bottom);
        } else {
            postInvalidate();
        }
    }

    /**
     * Draws a device point without recording it: a point with pressure continues the stroke, a
     * point without pressure lifts the pen.
     *
     * @param style line style of the device; the ink is drawn with round caps whatever it is
     */
    public void drawDevicePoint(DeviceType deviceType, int pointX, int pointY, int force, byte style,
                                boolean smooth, int penColor) {
        Rect drawn = null;
        synchronized (mLock) {
            if (mCanvas == null) {
                return;
            }
            if (force <= 0) {
                mLastDevicePoint = null;
            } else {
                float width = mHost.getPenWeight();
                if (mHost.getIsPressure()) {
                    width = width * Math.min(force, MAX_PRESSURE) / MAX_PRESSURE * 2;
                }
                Paint paint = strokePaint(penColor, Math.max(width, 1f), 255);
                Path path = new Path();
                if (mLastDevicePoint == null) {
                    path.moveTo(pointX, pointY);
                    path.lineTo(pointX + 0.1f, pointY);
                } else if (smooth) {
                    path.moveTo(mLastDevicePoint[0], mLastDevicePoint[1]);
                    path.quadTo(mLastDevicePoint[0], mLastDevicePoint[1],
                            (mLastDevicePoint[0] + pointX) / 2, (mLastDevicePoint[1] + pointY) / 2);
                    path.lineTo(pointX, pointY);
                } else {
                    path.moveTo(mLastDevicePoint[0], mLastDevicePoint[1]);
                    path.lineTo(pointX, pointY);
                }
                mCanvas.drawPath(path, paint);
                mLastDevicePoint = new float[]{pointX, pointY};
                drawn = pathBounds(path, paint.getStrokeWidth());
                mDirtyRect.union(drawn);
            }
        }
        if (drawn != null) {
            postInvalidate(drawn.left, drawn.top, drawn.right, drawn.bottom);
        } else {
            postInvalidate();
        }
    }

    /**
     * Icon drawn at the device pen's position while it writes.
     */
    public void setPenIcon(int penIconResId) {
        mPenIcon = penIconResId != 0 ? ContextCompat.getDrawable(getContext(), penIconResId) : null;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBoard == null || !mBoard.isTouchWrite() || !mBoard.isWrite()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        boolean isRoute;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDown = true;
                mLastTouchX = x;
                mLastTouchY = y;
                isRoute = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchDown) {
                    return false;
                }
                isRoute = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mTouchDown) {
                    return false;
                }
                mTouchDown = false;
                isRoute = false;
                break;
            default:
                return true;
        }
        drawTouchSegment(x, y, isRoute);

        FrameSizeUtil size = mBoard.getFrameSizeObject();
        DevicePoint point = new DevicePoint(DeviceType.TOUCH, size != null && size.getIsHorizontal(),
                x, y, getWidth(), getHeight());
        point.setPressure((int) (Math.min(event.getPressure(), 1f) * MAX_PRESSURE));
        point.setIsRoute(isRoute);
        // 只有存在笔记时才记录轨迹（画板在没有笔记时不返回板块列表）
        if (mBoard.getBlockList() != null) {
            TrailsEntity trails = mBoard.devicePointToTrails(point, 0, 0f, 1f, 255);
            if (trails != null) {
                mBoard.saveTrailsEntity(trails);
            }
        }
        mBoard.reportPenRouteStatus(isRoute, x, y);
        return true;
    }

    private void drawTouchSegment(float x, float y, boolean isRoute) {
        Rect drawn;
        synchronized (mLock) {
            if (mCanvas == null) {
                return;
            }
            float rubber = mHost.getIsRubber();
            Paint paint = rubber > 0 ? strokePaint(Color.TRANSPARENT, rubber, 255)
                    : strokePaint(mHost.getPenColor(), Math.max(mHost.getPenWeight(), 1f), 255);
            Path path = new Path();
            path.moveTo(mLastTouchX, mLastTouchY);
            if (mBoard.isTouchSmooth() && isRoute) {
                path.quadTo(mLastTouchX, mLastTouchY, (mLastTouchX + x) / 2, (mLastTouchY + y) / 2);
            }
            path.lineTo(x == mLastTouchX && y == mLastTouchY ? x + 0.1f : x, y);
            mCanvas.drawPath(path, paint);
            drawn = pathBounds(path, paint.getStrokeWidth());
            mDirtyRect.union(drawn);
            mLastTouchX = x;
            mLastTouchY = y;
        }
        invalidate(drawn);
    }

    /**
     * A stroke paint; the colour {@link Color#TRANSPARENT} erases.
     */
    private Paint strokePaint(int color, float width, int alpha) {
        Paint paint = new Paint(mPaint);
        paint.setStrokeWidth(Math.max(width, 1f));
        if (color == Color.TRANSPARENT) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        return paint;
    }

    private float windowScale() {
        FrameSizeUtil size = mBoard != null ? mBoard.getFrameSizeObject() : null;
        return size != null ? size.getWindowScale() : 1f;
    }

    private static Rect pathBounds(Path path, float strokeWidth) {
        android.graphics.RectF bounds = new android.graphics.RectF();
        path.computeBounds(bounds, true);
        int pad = (int) Math.ceil(strokeWidth / 2) + 1;
        return new Rect((int) Math.floor(bounds.left) - pad, (int) Math.floor(bounds.top) - pad,
                (int) Math.ceil(bounds.right) + pad, (int) Math.ceil(bounds.bottom) + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
            if (mPenIcon != null && mLastDevicePoint != null) {
                int left = (int) mLastDevicePoint[0];
                int bottom = (int) mLastDevicePoint[1];
                mPenIcon.setBounds(left, bottom - mPenIcon.getIntrinsicHeight(),
                        left + mPenIcon.getIntrinsicWidth(), bottom);
                mPenIcon.draw(canvas);
            }
        }
    }
}
