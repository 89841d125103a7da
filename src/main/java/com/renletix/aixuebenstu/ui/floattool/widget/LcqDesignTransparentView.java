/*
 * Draws freehand strokes onto an off-screen bitmap and shows that bitmap as a transparent overlay,
 * with a pen or eraser cursor on top. Input arrives two ways. Touch events go through startCanvas,
 * moveCanvasPaint and endCanvasTouch. onUsbXYEvent takes raw tablet samples, scales them to view
 * coordinates using the limits from setMaxXY, and records each USB stroke in PaintStacks under
 * canvasId. Both inputs smooth strokes with quadratic midpoint curves drawn into cacheBitmap,
 * which onDraw copies to the screen. A timer posts refresh messages through a weak-referenced
 * handler, which also delivers saveBitmap results to the listener; dispose stops both and recycles
 * the bitmaps.
 */
package com.renletix.aixuebenstu.ui.floattool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pentablet.PaintStacks;
import com.pentablet.PointPathMode;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.BitmapHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class LcqDesignTransparentView extends View {
    /**
     * paint draws touch strokes and mPaint draws USB strokes; the colour, width and eraser setters
     * always change both together.
     */
    public Paint paint, mPaint;
    private Paint dircyPaint;
    public Paint textPaint;
    public Paint eraserPaint;

    private ISaveBitmapListener listener;
    public Bitmap cacheBitmap;
    public Canvas createCanvas;
    /**
     * Static, so the last background outlives this instance; initBackgroundBitmap on any instance
     * can redraw it.
     */
    public static Bitmap backgroundBitmap;
    public boolean pointLineFlag;//点笔
    /**
     * The default -50 keeps the cursor drawn by onDraw outside the visible area until input
     * arrives.
     */
    public float mouseX = -50, mouseY = -50;
    public float mousePressure = 0;
    /**
     * Default device limits, used for USB coordinate scaling until setMaxXY replaces them;
     * maxPressure divides the raw pressure in onUsbXYEvent.
     */
    private float maxX = 10000, maxY = 10000, maxPressure = 2047;
    /**
     * Per-axis factors set by setMaxXY; while either is zero, onUsbXYEvent scales by view size
     * over maxX and maxY instead.
     */
    private float maxXTwo = 0, maxYTwo = 0, maxPressureTwo = 0;
    //画图默认值
    private int color = Color.RED;
    private float paintWidth = 1;
    /**
     * Key under which USB strokes are added to and later cleared from PaintStacks.
     */
    public final int canvasId = 5;
    /**
     * Counts qualifying USB samples in the current stroke: a value of 1 starts a new stroke, and
     * any release resets it to 0.
     */
    private int count;
    private boolean canvasFlag = true;
    private Path canvasPath, canvasUsbPath;
    public int canvasWidth, canvasHeight;//画布的宽高
    /**
     * End of the previous curve segment, used as the first corner of mInvalidRect when the next
     * segment is added.
     */
    private float mCurveEndX;
    private float mCurveEndY;
    /**
     * oldX/oldY hold the last accepted touch point, while oldThreeX/oldThreeY hold the control
     * point for the next USB segment.
     */
    private float oldThreeX, oldThreeY, oldX, oldY, oldXtwo, oldYtwo;
    private Context mContext;
    public Bitmap penBitmap;

    private static final int SAVE_SUCCESS = 2;
    private static final int SAVE_ERROR = 3;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Runs on the Timer thread and only posts message 1, so the actual redraw happens on the
     * handler's thread; the weak reference keeps the timer from holding the view alive.
     */
    static class MyTimerTask extends TimerTask {
        WeakReference<LcqDesignTransparentView> mRef;

        MyTimerTask(LcqDesignTransparentView ref) {
            mRef = new WeakReference<>(ref);
        }

        @Override
        public void run() {
            if (mRef == null) {
                return;
            }
            LcqDesignTransparentView mView = mRef.get();
            // mHandler is null after dispose, so a tick that is still pending does nothing.
            if (mView != null && mView.mHandler != null) {
                mView.mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Handles timer ticks (what == 1) and save results on the looper the view was created on,
     * holding the view only weakly.
     */
    static class MyHandler extends Handler {
        WeakReference<LcqDesignTransparentView> mWeakReference;

        public MyHandler(LcqDesignTransparentView view) {
            mWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LcqDesignTransparentView mView = mWeakReference.get();
            if (mView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Timer ticks redraw only while inFlag is true; touch events call invalidate
                    // themselves regardless.
                    if (mView.inFlag) {
                        mView.invalidate();
                    }
                    break;
                case SAVE_SUCCESS:
                    // listener is assigned in saveBitmap, so SAVE_SUCCESS and SAVE_ERROR only
                    // arrive after a save has been started.
                    mView.listener.onSuccess();
                    break;
                case SAVE_ERROR:
                    mView.listener.onError();
                    break;
            }
        }
    }

    public interface ISaveBitmapListener {
        void onSuccess();

        void onError();
    }

    /**
     * Created during construction, so it binds to that thread's looper, normally the main thread,
     * where invalidate and listener callbacks must run.
     */
    private Handler mHandler = new MyHandler(LcqDesignTransparentView.this);

    /**
     * Turns the 16 ms timer redraw on or off.
     */
    public boolean inFlag = false;

    public LcqDesignTransparentView(Context context) {
        this(context, null);
    }

    public LcqDesignTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        canvasPath = new Path();
        canvasUsbPath = new Path();
        paint = new Paint();
        mPaint = new Paint();
        dircyPaint = new Paint();
        paintSetting(dircyPaint, Color.BLUE, 5, false);

        textPaint = new Paint();
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(35);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setColor(Color.parseColor("#15B3FD"));
        eraserPaint.setStrokeWidth(2);
        eraserPaint.setStyle(Paint.Style.STROKE);

        //获取屏幕宽高
        canvasWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The cache is sized to the display, not to the view, so strokes anywhere on screen fit
        // even before layout.
        canvasHeight = context.getResources().getDisplayMetrics().heightPixels;
        //创建透明的缓存画布
        penBitmap = BitmapFactory.decodeResource(getResources(), (R.drawable.pen));
        // ARGB_4444 keeps an alpha channel, so areas never drawn on stay transparent over whatever
        // lies beneath.
        cacheBitmap = Bitmap.createBitmap(canvasWidth,
                canvasHeight, Bitmap.Config.ARGB_4444);
        createCanvas = new Canvas(cacheBitmap);
        createCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        createCanvas.drawColor(android.graphics.Color.TRANSPARENT,
                PorterDuff.Mode.CLEAR);
        //初始化画笔
        paintSetting();

        //开启定时器定时刷新界面
        mTimer = new Timer();
        mTimerTask = new MyTimerTask(LcqDesignTransparentView.this);
        // First refresh after 200 ms, then one every 16 ms until dispose cancels the timer.
        mTimer.schedule(mTimerTask, 200, 16);
    }

    /**
     * Applies at once to both paints, even in eraser mode, where it replaces the eraser width
     * until an eraser setter runs again.
     */
    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
        mPaint.setStrokeWidth(this.paintWidth);
        paint.setStrokeWidth(this.paintWidth);
    }

    private float eraserSize = 10;

    /**
     * The eraser width is five times the pen width, so paintWidth 2 erases 10 px wide. eraserSize
     * is left unchanged, so the cursor circle keeps its last size, 10 by default.
     */
    public void setPaintEraser(boolean flag) {
        this.eraserModel = flag;
        if (flag) {
            paint.setColor(getResources().getColor(R.color.transparent));
            mPaint.setColor(getResources().getColor(R.color.transparent));
            // CLEAR makes strokes wipe pixels of cacheBitmap back to transparent instead of
            // painting.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setStrokeWidth(paintWidth * 5);
            paint.setStrokeWidth(paintWidth * 5);
        } else {
            paint.setColor(color);
            mPaint.setColor(color);
            paint.setXfermode(null);
            mPaint.setXfermode(null);
            mPaint.setStrokeWidth(this.paintWidth);
            paint.setStrokeWidth(this.paintWidth);
        }
    }

    /**
     * Like the single-argument form, but the eraser stroke width and the cursor circle diameter
     * both come from eraserSize.
     */
    public void setPaintEraser(boolean flag, float eraserSize) {
        this.eraserModel = flag;
        this.eraserSize = eraserSize;
        if (flag) {
            paint.setColor(getResources().getColor(R.color.transparent));
            mPaint.setColor(getResources().getColor(R.color.transparent));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setStrokeWidth(eraserSize);
            paint.setStrokeWidth(eraserSize);
        } else {
            paint.setColor(color);
            mPaint.setColor(color);
            paint.setXfermode(null);
            mPaint.setXfermode(null);
            mPaint.setStrokeWidth(this.paintWidth);
            paint.setStrokeWidth(this.paintWidth);
        }
    }

    /**
     * The stored colour is what the eraser setters restore when the eraser is switched off.
     */
    public void setPaintColor(int color) {
        this.color = color;
        //设置画笔颜色
        mPaint.setColor(color);
        paint.setColor(color);
    }

    private boolean eraserModel = false;
    private boolean dynamicPressure = true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears what is behind the view's canvas so that only the cached strokes and the cursor
        // remain visible.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        if (eraserModel) {
            canvas.drawCircle(mouseX, mouseY, eraserSize / 2, eraserPaint);
        } else {
            // The pen icon is drawn 16 px above the pointer.
            canvas.drawBitmap(penBitmap, mouseX, mouseY - 16, textPaint);
        }
    }

    /**
     * flag selects STROKE when true and FILL when false; the paint is also given round caps and
     * joins, anti-aliasing and dither, and is returned so it can be built inline.
     */
    private Paint paintSetting(Paint p, int color, float su, boolean flag) {
        p.setColor(color);
        if (flag) {
            p.setStyle(Paint.Style.STROKE);
        } else {
            p.setStyle(Paint.Style.FILL);
        }
        p.setStrokeWidth(su);
        p.setAntiAlias(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setDither(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        return p;
    }

    /**
     * 设置画笔
     */
    private void paintSetting() {
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);

        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
    }

    private Rect mInvalidRect = new Rect();
    private Rect rect = null;

    /**
     * Returns true for every event so the view keeps receiving move and up events. Actions other
     * than down, move and up only cause a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startCanvas(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                moveCanvasPaint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                endCanvasTouch();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * The path is created again only if it is null; a down event always starts a new sub-path at
     * the touch point.
     */
    private void startCanvas(float x, float y) {
        mouseX = x;
        mouseY = y;
        if (canvasPath == null) {
            canvasPath = new Path();
        }
        canvasPath.moveTo(x, y);
        oldX = x;
        oldY = y;
    }

    private void moveCanvasPaint(float x, float y) {
        mouseX = x;
        mouseY = y;
        float dx = Math.abs(x - oldX);
        float dy = Math.abs(y - oldY);
        // Moves of 5 px or less on both axes are ignored. From (100,100), a move to (103,104) is
        // skipped, while a move to (108,100) adds a segment.
        if (dx > 5 || dy > 5) {
            float oX = oldX;
            float oY = oldY;
            rect = mInvalidRect;
            rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX,
                    (int) mCurveEndY);
            // The segment ends at the midpoint of the old and new points, with the old point as
            // control, which gives a smooth curve. For (100,100) to (108,100), the curve ends at
            // (104,100).
            float cX = (x + oX) / 2;
            float cY = (y + oY) / 2;
            mCurveEndX = cX;
            mCurveEndY = cY;
            canvasPath.quadTo(oX, oY, cX, cY);
            rect.union((int) oX, (int) oY, (int) oX, (int) oY);
            rect.union((int) cX, (int) cY, (int) cX, (int) cY);
            oldX = x;
            oldY = y;
            if (pointLineFlag) {
                createCanvas.drawPoint(x, y, paint);
            } else {
                // The whole accumulated path is drawn again onto the cache each time, not just the
                // new segment.
                createCanvas.drawPath(canvasPath, paint);
            }
        }
    }

    private void endCanvasTouch() {
        //执行触摸抬起动作
        mouseX = -50;
        mouseY = -50;
        if (canvasPath != null) {
            canvasPath.reset();
        }
    }

    /**
     * Always returns true. Only samples with positive scaled pressure and a pen-button state
     * extend a stroke; any other sample ends the current stroke.
     */
    public boolean onUsbXYEvent(byte state, long x, long y, int su) {
        // Width scales linearly with raw pressure. For example, paintWidth 4 and su 1024 over
        // maxPressure 2047 give a width of about 2.0.
        float pressure = paintWidth * su / maxPressure;
        float px = 0, py = 0;
        //根据横纵比例计算实际触摸坐标
        if (maxXTwo != 0 && maxYTwo != 0) {
            px = x * maxXTwo;
            py = y * maxYTwo;
        } else {
            px = x * getWidth() / maxX;
            py = y * getHeight() / maxY;
        }
        mouseX = px;
        mouseY = py;
        mousePressure = su;
        if (pressure > 0) {
            Log.i("shuju", "strokeWidth : " + pressure + ",button : " + state + ",inFlag : " + inFlag + ",usbX : " + px + ",usbY : " + py);
            //上报的button等于0xa1 、0xc1和0x01的时候为画笔按钮状态
            if ((state == -95) || (state == -63) || (state == 1)) {
                count++;
                // The first sample of a stroke opens a new canvasUsbPath and registers it with its
                // own paint in PaintStacks; points added later go into that same Path object.
                if (count == 1) {
                    //初始触摸
                    canvasPath.moveTo(px, py);
                    canvasUsbPath = new Path();
                    canvasUsbPath.moveTo(px, py);

                    Paint upaint = paintSetting(new Paint(), color, paintWidth, true);
                    PointPathMode pointPathMode = new PointPathMode();
                    pointPathMode.setModeData(upaint, canvasId, canvasUsbPath);
                    PaintStacks.getInstance().addAsId(canvasId, pointPathMode);

                    oldThreeX = px;
                    oldThreeY = py;
                } else {
                    if (!canvasFlag) {
                        canvasPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + px) / 2, (oldThreeY + py) / 2);
                        canvasUsbPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + px) / 2, (oldThreeY + py) / 2);
                        canvasFlag = true;
                    } else {
                        // The new segment runs from the last curve end to the midpoint of the
                        // stored control point and the new sample, using the control point as the
                        // curve's control.
                        float oX = oldThreeX;
                        float oY = oldThreeY;
                        rect = mInvalidRect;
                        rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX,
                                (int) mCurveEndY);
                        float cX = (px + oX) / 2;
                        float cY = (py + oY) / 2;
                        mCurveEndX = cX;
                        mCurveEndY = cY;
                        canvasPath.quadTo(oX, oY, cX, cY);
                        canvasUsbPath.quadTo(oX, oY, cX, cY);
                        rect.union((int) oX, (int) oY, (int) oX, (int) oY);
                        rect.union((int) cX, (int) cY, (int) cX, (int) cY);
                    }
                    // The next control point is the midpoint, not the raw sample. With oldThreeX
                    // 100 and px 120, the segment ends at 110 and oldThreeX becomes 110.
                    oldThreeX = (oldThreeX + px) / 2;
                    oldThreeY = (oldThreeY + py) / 2;

                    if (pointLineFlag) {
                        // In point mode, each sample is drawn as a single dot whose size follows
                        // pressure.
                        mPaint.setStrokeWidth(pressure);
                        createCanvas.drawPoint(px, py, mPaint);
                    } else {
                        // With dynamicPressure, the whole path is redrawn at the latest sample's
                        // width.
                        if (dynamicPressure) {
                            mPaint.setStrokeWidth(pressure);
                        }
                        createCanvas.drawPath(canvasPath, mPaint);
                    }
                }

            } else {
                // A non-pen button state ends the stroke; clearing canvasUsbPath makes the next
                // pen sample start a new PaintStacks entry.
                count = 0;
                canvasPath.reset();
                canvasUsbPath = null;
                canvasFlag = true;
            }
        } else {
            // Zero or negative pressure ends the stroke the same way as releasing the pen button.
            count = 0;
            canvasPath.reset();
            canvasUsbPath = null;
            canvasFlag = true;
        }
        return true;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        if (backgroundBitmap != null) {
            // Fills the cache white first, so the background replaces any strokes. This fill
            // happens even when the view has no size yet.
            createCanvas.drawColor(Color.WHITE);
            int canvasWidth = getWidth();
            int canvasHeight = getHeight();
            // Before layout, the bitmap is only stored, and initBackgroundBitmap can draw it
            // later.
            if (canvasWidth == 0 || canvasHeight == 0) return;
            int width = this.backgroundBitmap.getWidth();
            int height = this.backgroundBitmap.getHeight();
            // A bitmap smaller on both axes is centred without scaling. In a 1000x800 view, a
            // 600x400 bitmap is drawn at (200,200).
            if (width < canvasWidth && height < canvasHeight) {
                createCanvas.drawBitmap(this.backgroundBitmap, (canvasWidth - width) >> 1, (canvasHeight - height) >> 1, null);
            } else {
                float ratioHeight = (float) canvasHeight / canvasWidth;
                float bmRatioHeight = (float) height / width;
                // Compares height-to-width ratios to decide which side fills the view while
                // keeping the bitmap's aspect ratio.
                float delRatio = ratioHeight - bmRatioHeight;
                Bitmap bitmap;
                // In a 1000x800 view (ratio 0.8), a 2000x1000 bitmap (ratio 0.5) gives a positive
                // difference. It is scaled to 1000x500 and drawn at y = 150.
                if (delRatio > 0) {
                    int h = height * canvasWidth / width;
                    bitmap = Bitmap.createScaledBitmap(this.backgroundBitmap, canvasWidth, h, true);
                    createCanvas.drawBitmap(bitmap, 0, (canvasHeight - h) / 2, null);
                } else {
                    int w = width * canvasHeight / height;
                    bitmap = Bitmap.createScaledBitmap(this.backgroundBitmap, w, canvasHeight, true);
                    createCanvas.drawBitmap(bitmap, (canvasWidth - w) / 2, 0, null);
                }
            }
            invalidate();
        }
    }

    /**
     * 设置最大触摸坐标值
     *
     * @param x
     * @param y
     * @param su
     */
    public void setMaxXY(int x, int y, int su) {
        //tT_Ratio为触摸笔实际触摸范围的长宽比例
        double tT_Ratio = 1.4189189672470093;
        //bL_Ratio为当前View长宽比例
        double bL_Ratio = (getWidth() * 1f) / (getHeight() * 1f);
        //如果bL_Ratio大于tT_Ratio，则计算出的实际触摸坐标无效，为保证实际触摸坐标的准确性，应修改maxY的值
        if (bL_Ratio > tT_Ratio) {
            //maxX代表X方向的最大触摸坐标的值
            maxX = x;
            // Uses the view's current size, so it should run after layout. For a 1000x500 view
            // with x = 10000, maxY becomes (int)(10000 / 2.0 / 1.1746) = 4256, so maxXTwo = 0.1
            // and maxYTwo is about 0.1175.
            maxY = (int) (x / bL_Ratio / 1.1746);
            //如果bL_Ratio小于tT_Ratio，则计算出的实际触摸坐标无效，为保证实际触摸坐标的准确性，应修改maxX的值
        } else if (bL_Ratio < tT_Ratio) {
            //maxY代表Y方向的最大触摸坐标的值
            maxY = y;
            maxX = (int) (y * bL_Ratio * 1.1746);
        } else {
            // When the ratios are exactly equal, the device limits are used as given.
            maxX = x;
            maxY = y;
        }
        //最大压力值
        maxPressure = su;
        //横轴最大触摸比例，用于USB数据转换为view的X坐标，即将实际触摸坐标换算为view的X坐标的计算因数
        maxXTwo = getWidth() / maxX;
        //纵轴最大触摸比例，用于USB数据转换为view的Y坐标，即将实际触摸坐标换算为view的Y坐标的计算因数
        maxYTwo = getHeight() / maxY;
    }

    /**
     * 清除画布所画的内容
     */
    public void clearCanvas() {
        if (canvasPath != null) {
            canvasPath.reset();
        }
        if (canvasUsbPath != null) {
            canvasUsbPath.reset();
        }
        // Wipes every pixel of the cache. The paint is then left in SRC mode rather than in its
        // normal mode.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        createCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();

        // Also drops the recorded USB strokes for this canvas from PaintStacks.
        PaintStacks.getInstance().clearAsId(canvasId);

        createCanvas.setBitmap(cacheBitmap);
        // The cache ends up opaque white rather than transparent, and the static background is
        // forgotten for every instance.
        createCanvas.drawColor(Color.WHITE);
        backgroundBitmap = null;
    }

    /**
     * Replaces any earlier listener; the result is reported on the handler's thread, not on the
     * worker thread.
     */
    public void saveBitmap(final String filePath, ISaveBitmapListener listener) {
        this.listener = listener;
        final Handler handler = mHandler;
        // The copy is taken on the calling thread, so drawing that continues during the save does
        // not change the saved image.
        final Bitmap sourceBitmap = cacheBitmap.copy(cacheBitmap.getConfig(), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                    // The copy is cropped by BitmapHelper.AutoCrop, and the result is written as
                    // JPEG at quality 50.
                    Bitmap resultBitmap = BitmapHelper.AutoCrop(sourceBitmap);
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                    handler.sendEmptyMessage(SAVE_SUCCESS);
                } catch (FileNotFoundException e) {
                    handler.sendEmptyMessage(SAVE_ERROR);
                } finally {
                    try {
                        if (fOut != null) {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        handler.sendEmptyMessage(SAVE_ERROR);
                    }
                }
            }
        }).start();
    }

    /**
     * Redraws the stored static background, useful once the view has a size after an earlier
     * setBackgroundBitmap returned early.
     */
    public void initBackgroundBitmap() {
        if (backgroundBitmap != null) {
            setBackgroundBitmap(backgroundBitmap);
        }
    }

    /**
     * After this call the view must not draw or take input, because createCanvas is null and the
     * bitmaps are recycled.
     */
    public void dispose() {
        createCanvas = null;
        if (penBitmap != null && !penBitmap.isRecycled()) {
            penBitmap.recycle();
            penBitmap = null;
        }
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        // backgroundBitmap is static, so recycling it here affects every instance that still
        // refers to it.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Removes pending ticks and save results; a save still running posts to the Handler it
        // captured, so its listener callback can still arrive.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
