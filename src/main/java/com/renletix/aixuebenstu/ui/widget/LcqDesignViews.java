/*
 * Handwriting board view that keeps all ink in an off-screen bitmap the size of the display and
 * copies it to the screen. Finger touches and USB tablet reports (tablet-unit coordinates plus
 * pressure) are both turned into quadratic-curve paths and stroked onto that bitmap through
 * createCanvas. onDraw therefore only blits the bitmap and overlays a pen icon or eraser circle at
 * the last position. A Timer posts a message every 16 ms to mHandler, which repaints while inFlag
 * is true; the same handler delivers save results from a worker thread. The bitmap can be cleared,
 * covered with a picture, saved as JPEG or drawn into another canvas for recording.
 */
package com.renletix.aixuebenstu.ui.widget;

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
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.pentablet.PointPathMode;
import com.renletix.aixuebenstu.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SurfaceHolder.Callback so that a holder can drive MyThread, which draws the same
 * content through myDraw onto a locked surface canvas.
 */
public class LcqDesignViews extends View implements SurfaceHolder.Callback {

    // 刷新间隔（毫秒）
    private static final int TIME_IN_FRAME = 16;
    // 橡皮擦大小
    private float eraserSize = 10;
    /**
     * Callback for the most recent saveBitmap call; each call replaces it, and it is invoked on
     * mHandler's thread.
     */
    private ISaveBitmapListener listener;// 保存图片回调
    /**
     * Message codes for mHandler: 1 is the refresh tick, and these two report saveBitmap results.
     */
    private static final int SAVE_SUCCESS = 2;
    private static final int SAVE_ERROR = 3;
    private Context mContext;
    /**
     * Canvas bound to cacheBitmap; every stroke, clear and background draw goes through it, so the
     * ink persists between frames.
     */
    public Canvas createCanvas;
    public Bitmap cacheBitmap;
    /**
     * paint is used for finger strokes and also for blitting cacheBitmap to the screen, mPaint for
     * USB tablet strokes, textPaint for the error text and pen icon, and eraserPaint for the
     * eraser outline.
     */
    public Paint paint, mPaint, textPaint, eraserPaint; // 画笔
    private Paint dircyPaint;    //初始图画笔
    // 最大坐标
    private float maxX = 32700, maxY = 32700, maxPressure = 2047;
    /**
     * Screen pixels per tablet unit, filled by setMaxXY; zero means onUsbXYEvent scales each
     * report from the current view size instead.
     */
    private float maxXTwo = 0, maxYTwo = 0, maxPressureTwo = 0;
    // 整个画布屏幕大小
    public int canvasWidth;
    public int canvasHeight;
    //     画笔
    private int color = Color.BLACK;
    private float paintWidth = 1.f;
    // 橡皮擦
    private boolean eraserModel = false; // true橡皮擦，false笔
    // 动态压感，粗细不一样
    private boolean dynamicPressure = true;
    /**
     * Last pen position, drawn as the cursor; -50 puts the cursor off the top-left edge when no
     * stroke is active.
     */
    public float mouseX = -50;
    public float mouseY = -50;

    // 当前压感
    public float mousePressure = 0;
    /**
     * Gates the timer-driven repaint: ticks are ignored while this is false.
     */
    public boolean inFlag = false;

    /**
     * Created on the thread that constructs the view, so invalidate and the listener callbacks run
     * there even though the Timer and the save thread post from other threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && inFlag) {
                invalidate();
                if (onViewChangeListener != null) {
                    onViewChangeListener.onChange();
                }
            } else if (msg.what == SAVE_SUCCESS) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (msg.what == SAVE_ERROR) {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    };
    // 坐标叠加初始化局部刷新
    private float oldX, oldY, mCurveEndX, mCurveEndY, oldXtwo, oldYtwo, oldThreeX, oldThreeY;
    private final Rect mInvalidRect = new Rect();
    private Rect rect = null;
    private RectF rectFSurface;
    public Bitmap penBitmap;

    private Path canvasPath;
    private Path canvasUsbPath;
    /**
     * When true, each move draws only a dot at the new point; when false, the whole accumulated
     * path is stroked again.
     */
    public  boolean pointLineFlag = false;
    /**
     * Number of pen-down USB reports in the current stroke; 1 marks the stroke's first point, and
     * initEndVoid resets it to 0.
     */
    private int count = 0;
    private boolean canvasFlag = true;
    private IOnViewChangeListener onViewChangeListener;
    public final int canvasId = 5;

    private String TAG = "shuju";
    private MyThread myThread;
    // 界面刷新间隔时间
    private int threadTime = 8;
    public List<PointPathMode> paintList;
    private Timer timer;

    public LcqDesignViews(Context context) {
        this(context, null);
    }

    public LcqDesignViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        //实例化路径
        canvasPath = new Path();
        canvasUsbPath = new Path();
        paint = new Paint();                        //实例化画笔
        mPaint = new Paint();
        createCanvas = new Canvas();    //实例化一个空画布
        dircyPaint = new Paint();
        dircyPaint = paintSetting(dircyPaint, color, paintWidth, false);    //初始化笔的样式
        //绘制提示语画笔
        textPaint = new Paint();
        textPaint.setStrokeWidth(paintWidth);
        textPaint.setTextSize(35);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        //橡皮擦画笔
        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setColor(Color.parseColor("#15B3FD"));
        eraserPaint.setStrokeWidth(2);
        eraserPaint.setStyle(Paint.Style.STROKE);

        //得到该设备屏幕的宽度和高度
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        canvasWidth = dm.widthPixels;
        canvasHeight = dm.heightPixels;

        penBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pen);           //笔尖图标
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 display costs 8,294,400 bytes; points
        // outside the display size fall outside the bitmap and are not kept.
        cacheBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        createCanvas.setBitmap(cacheBitmap);                //绑定空画布

        // 画布抗锯齿设置
        createCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Starts the cache as opaque white, so erasing with white paint matches the background.
        createCanvas.drawColor(Color.WHITE);

        //设置笔样式
        paintSetting();
        //定时刷新 约1/60秒
        timer = new Timer();
        // Ticks start after 200 ms and repeat every TIME_IN_FRAME (16) ms, about 60 per second;
        // each tick only posts message 1, leaving the repaint to mHandler's thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 200, TIME_IN_FRAME);   //200 延迟,TIME_IN_FRAME：刷新间隔时间
    }

    /**
     * Applies to both pens at once; in eraser mode this makes the eraser as thin as the pen until
     * setPaintEraser is called again.
     */
    public void setPaintWidth(float  width) {
        paintWidth = width;
        mPaint.setStrokeWidth(paintWidth);
        paint.setStrokeWidth(paintWidth);
    }

    /**
     * 设置橡皮擦
     *
     * @param isFull
     */
    public void setPaintEraser(boolean isFull) {
        eraserModel = isFull;
        if (eraserModel) {
            paint.setColor(Color.WHITE);
            mPaint.setColor(Color.WHITE);
            // The eraser paints white at ten times the pen width, so width 3 gives a 30 px eraser;
            // eraserSize is left as is, so the cursor circle keeps its previous radius.
            mPaint.setStrokeWidth(paintWidth * 10);
            paint.setStrokeWidth(paintWidth * 10);

        } else {
            // 离开擦除，颜色设置为当前颜色，宽度设置为当前宽度
            paint.setColor(color);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(paintWidth);
            paint.setStrokeWidth(paintWidth);
        }
    }

    public void setPaintEraser(boolean isFull, float eraserSize) {
        eraserModel = isFull;
        this.eraserSize = eraserSize;
        if (eraserModel) {
            paint.setColor(Color.WHITE);
            mPaint.setColor(Color.WHITE);
            // Here the eraser stroke width and the cursor circle diameter both come from
            // eraserSize.
            mPaint.setStrokeWidth(eraserSize);
            paint.setStrokeWidth(eraserSize);
        } else {
            // 离开擦除，颜色设置为当前颜色，宽度设置为当前宽度
            paint.setColor(color);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(paintWidth);
            paint.setStrokeWidth(paintWidth);
        }
    }

    /**
     * Changes the ink colour at once, even in eraser mode, where both pens then stop painting
     * white.
     */
    public void setPaintColor(int color) {
        this.color = color;
        mPaint.setColor(color);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        myDraw(canvas);
    }

    /**
     * Recreates the tick timer only after onDetachedFromWindow has cancelled it; on the first
     * attach the constructor's timer is still set.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(1);
                }
            }, 200, TIME_IN_FRAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A cancelled Timer cannot be rescheduled, so it is dropped here and rebuilt on the next
        // attach.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shared by onDraw and MyThread: copies the ink bitmap at the origin, then overlays the eraser
     * circle or the pen icon at mouseX/mouseY.
     */
    private void myDraw(Canvas canvas) {
        if (canvas != null) {
            if (cacheBitmap != null) {
                canvas.drawBitmap(cacheBitmap, 0, 0, paint);
            } else {
                // 缓存图为空时提示
                canvas.drawColor(Color.RED);
                canvas.drawText("BUG", canvasWidth / 2, canvasHeight / 2,
                        textPaint);
            }

            if (eraserModel) {
                canvas.drawCircle(mouseX, mouseY, eraserSize / 2, eraserPaint);
            } else {
                // The icon's top-left corner sits 24 px above the pen position.
                canvas.drawBitmap(penBitmap, mouseX, mouseY - 24, textPaint);
            }
        }
    }

    /**
     * Configures and returns the same Paint; isStroke picks outline or fill style.
     */
    private Paint paintSetting(Paint paint, int color, float paintWidth, boolean isStroke) {
        paint.setColor(color);
        if (isStroke) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setStrokeWidth(paintWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * 设置笔的样式
     */
    private void paintSetting() {
        //手触画笔
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);
        //usb手写板画笔
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
    }

    /**
     * Only the event's reported coordinates are used, and returning true keeps the view receiving
     * the rest of the gesture.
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
        // Repaints on every touch event, independent of inFlag and the timer.
        invalidate();
        if (onViewChangeListener != null) {
            onViewChangeListener.onChange();
        }
        return true;
    }

    /**
     * Begins a new subpath at the touch point and records it as the last drawn point.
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

    /**
     * Smooths finger input by using the stored point as a control point and the midpoint to the
     * new point as the curve end. For example, with the stored point at (100,100) and a touch at
     * (110,104), dx is 10, which exceeds 5, so a curve ends at (105,102) and (110,104) becomes the
     * stored point.
     */
    private void moveCanvasPaint(float x, float y) {
        mouseX = x;
        mouseY = y;
        //计算偏移量
        float dx = Math.abs(x - oldX);
        float dy = Math.abs(y - oldY);
        //两点之间的距离大于5才绘制
        if (dx > 5 || dy > 5) {
            //局部刷新开始=======>>>>>
            final float previousX = oldX;
            final float previousY = oldY;
            rect = mInvalidRect;
            rect.set(((int) mCurveEndX),
                    ((int) mCurveEndY),
                    ((int) mCurveEndX),
                    ((int) mCurveEndY));
            //<<<<<=======局部刷新结束
            //二次曲线绘制手写轨迹
            final float x2 = (x + previousX) / 2;
            final float y2 = (y + previousY) / 2;
            mCurveEndX = x2;
            mCurveEndY = y2;

            canvasPath.quadTo(previousX, previousY, x2, y2);
            rect.union(((int) previousX),
                    ((int) previousY),
                    ((int) previousX),
                    ((int) previousY));

            rect.union(((int) x2),
                    ((int) y2),
                    ((int) x2),
                    ((int) y2));

            // Runs with oldX and oldY still holding the previous point, so it adds a curve with
            // the same control point and end as the one above.
            canvasPath.quadTo(oldX, oldY, (x + oldX) / 2, (y + oldY)
                    / 2);
            // Updated only after both curves because they read the previous point; the whole
            // accumulated path is then stroked again onto the cache, repainting earlier segments
            // in the current paint.
            oldX = x;
            oldY = y;
            //绘制笔迹
            if (pointLineFlag) {
                //点 线
                createCanvas.drawPoint(x, y, paint);

            } else {
                //线 面
                createCanvas.drawPath(canvasPath, paint);

            }
        }
    }

    /**
     * The ink already lives in cacheBitmap, so resetting the path only makes the next touch start
     * a fresh stroke; the cursor moves off-screen.
     */
    private void endCanvasTouch() {
        mouseX = -50;
        mouseY = -50;
        if (canvasPath != null) {
            canvasPath.reset();
        }
    }

    /**
     * usb触控笔接收画板传来的坐标值和压力值
     *
     * @param sm 按键值
     * @param x
     * @param y
     * @param pressure
     * @return 总是true
     */
    public boolean onUsbXYEvent(byte sm,long x, long y, final int pressure) {
        //动态笔画
        float strokeWidth = paintWidth * pressure / maxPressure;
        // Pressure scales the width linearly: paintWidth 4 and pressure 1024 of 2047 give about
        // 2.0, while zero pressure gives 0 and ends the stroke below.
        float usbX;
        float usbY;
        //usb xy转屏幕的xy
        if (maxXTwo != 0 && maxYTwo != 0) {
            // Precomputed ratio from setMaxXY: with width 1080 and maxX 32700 it is about 0.033,
            // so x 16350 maps to about 540.
            usbX = x * maxXTwo;
            usbY = y * maxYTwo;
        } else {
            // Fallback that scales by the current view size on each report; the long product x *
            // getWidth() is formed before the float division.
            usbX = x * getWidth() / maxX;
            usbY = y * getHeight() / maxY;
        }
        //保存当前坐标点
        mouseX = usbX;
        mouseY = usbY;
        mousePressure = pressure;
        // Positive width continues the stroke only for the pen-down button codes; other codes and
        // zero pressure end it through initEndVoid.
        if (strokeWidth > 0) {
            Log.i(TAG, "strokeWidth : " + strokeWidth + ",button : " + sm + ",inFlag : " +inFlag+ ",usbX : " + mouseX + ",usbY : " + mouseY);
            //0xa1、0xc1、0x01 为落笔时的按键值，其余按键结束当前笔画
            if(sm == -95 || sm == -63 || sm == 1) {
                // Java bytes are signed, so 0xa1 and 0xc1 arrive as -95 and -63.
                count++;

                if (count == 1) {
                    //第一个点
                    canvasPath.moveTo(mouseX, mouseY);
                    // A fresh canvasUsbPath starts each stroke, while canvasPath was emptied by
                    // initEndVoid at the previous pen-up.
                    canvasUsbPath = new Path();
                    canvasUsbPath.moveTo(mouseX, mouseY);
                    paintSetting(new Paint(), color, paintWidth, true);
                    // oldThreeX/Y hold the smoothed anchor used as the next control point.
                    oldThreeX = mouseX;
                    oldThreeY = mouseY;

                } else {
                    if (!canvasFlag) {
                        canvasFlag = true;
                        canvasPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + mouseX) / 2, (oldThreeY + mouseY)
                                / 2);

                        canvasUsbPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + mouseX) / 2, (oldThreeY + mouseY)
                                / 2);

                    } else {
                        //局部刷新开始=======>>>>>
                        final float previousX = oldThreeX;
                        final float previousY = oldThreeY;
                        rect = mInvalidRect;
                        rect.set((int) mCurveEndX, (int) mCurveEndY,
                                (int) mCurveEndX, (int) mCurveEndY);
                        //<<<<<=======局部刷新结束
                        //二次曲线绘制手写轨迹
                        final float x2 = (mouseX + previousX) / 2;
                        final float y2 = (mouseY + previousY) / 2;
                        // mCurveEnd keeps the last curve end, so the next segment's bounds start
                        // from it.
                        mCurveEndX = x2;
                        mCurveEndY = y2;
                        canvasPath.quadTo(previousX, previousY, x2, y2);
                        canvasUsbPath.quadTo(previousX, previousY, x2, y2);
                        rect.union((int) previousX,
                                (int) previousY,
                                (int) previousX,
                                (int) previousY);
                        rect.union((int) x2,
                                (int) y2,
                                (int) x2,
                                (int) y2);
                    }
                    // The anchor moves to the midpoint rather than the raw point, so it trails the
                    // pen: anchor (0,0) and pen (100,0) give a curve ending at (50,0) and a new
                    // anchor of (50,0).
                    oldThreeX = (oldThreeX + mouseX) / 2;
                    oldThreeY = (oldThreeY + mouseY) / 2;

                    // Dot mode always applies the pressure width; path mode applies it only with
                    // dynamicPressure, otherwise mPaint keeps its last width. Restroking the whole
                    // path redraws earlier segments at the current width.
                    if (pointLineFlag) {
                        //点 线
                        mPaint.setStrokeWidth(strokeWidth);
                        createCanvas.drawPoint(mouseX, mouseY, mPaint);
                    } else {

                        //线 面
                        if (dynamicPressure) {
                            mPaint.setStrokeWidth(strokeWidth);
                        }

                        createCanvas.drawPath(canvasPath, mPaint);

                    }

                }

            } else {
                // A non pen-down button with pressure ends the stroke the same way as lifting the
                // pen.
                initEndVoid();
            }
        }else{
            initEndVoid();
        }
        return true;
    }


    /**
     * 初始化变量
     */
    private void initEndVoid() {
        // Clears stroke state so the next pen-down report starts with count 1 and a moveTo; ink
        // already drawn stays in cacheBitmap.
        count = 0;
        if (canvasPath != null) {
            canvasPath.reset();
        }
        canvasUsbPath = null;
        canvasFlag = true;
    }

    /**
     * 设置画布背景
     *
     * @param drawBitmap
     */
    public void setBackgroundBitmap(Bitmap drawBitmap) {
        if (drawBitmap != null) {
            // Stretches the picture to the display size and draws it over the current ink, not
            // under it, so strokes beneath opaque areas are hidden.
            Bitmap mutablePlotBitmap = Bitmap.createScaledBitmap(drawBitmap, canvasWidth, canvasHeight, true);
            createCanvas.drawBitmap(mutablePlotBitmap, 0, 0, null);
            invalidate();
        } else {
            Log.e("error", "mBitmap : null");
        }
    }

    /**
     * 设置面板坐标最大值和最大压感
     *
     * @param mx 最大x
     * @param my 最大y
     * @param pr 最大压感
     */
    public void setMaxXY(int mx, int my, int pr) {
        // Must run after layout: before it, getWidth() and getHeight() are 0, the ratios stay 0,
        // and onUsbXYEvent keeps scaling each report on its own.
        maxX = mx;
        maxY = my;
        maxPressure = pr;

        //一个分辨率，一个屏幕尺寸，绘图时候需要计算插值
        maxXTwo = getWidth() / maxX;
        maxYTwo = getHeight() / maxY;
    }

    public void clearCanvas() {
        if (canvasPath != null) {
            canvasPath.reset();
        }
        if (canvasUsbPath != null) {
            canvasUsbPath.reset();
        }
        //        清除画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR wipes every pixel of the cache to transparent; afterwards paint stays in SRC mode,
        // so later finger strokes and the screen blit replace pixels instead of blending.
        createCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        //刷新
        invalidate();

        if (cacheBitmap != null) {
            // Rebinding the same bitmap and filling it white restores the opaque white start
            // state.
            createCanvas.setBitmap(cacheBitmap);    //绑定
            createCanvas.drawColor(Color.WHITE);
        } else {
            Toast.makeText(mContext, "cacheBitmap : null", Toast.LENGTH_SHORT).show();
            Log.e("error", "cacheBitmap : null");
        }
    }


    /**
     * Compresses cacheBitmap as JPEG at quality 50 on a new thread while drawing may continue;
     * results come back through mHandler, so the listener runs on the view's handler thread.
     */
    public void saveBitmap(final String filePath, ISaveBitmapListener listener) {
        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // 图片路径
                    File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    // 准备生成图片
                    cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                    mHandler.sendEmptyMessage(SAVE_SUCCESS);
                } catch (FileNotFoundException e) {
                    mHandler.sendEmptyMessage(SAVE_ERROR);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        mHandler.sendEmptyMessage(SAVE_ERROR);
                    }
                }
            }
        }).start();
    }

    /**
     * 保存图片的回调接口
     */
    public interface ISaveBitmapListener {
        public void onSuccess();

        public void onError();
    }

    /**
     * Static, so one picture is shared by every instance until it is replaced;
     * initBackgroundBitmap draws it onto this view's cache.
     */
    public static Bitmap backgroundBitmap;

    public void initBackgroundBitmap() {
        if (backgroundBitmap != null) {
            setBackgroundBitmap(backgroundBitmap);
        }
    }

    public interface IOnViewChangeListener {
        void onChange();
    }

    /**
     * view 变化回调
     *
     * @param listener
     */
    public void setOnViewChangeListener(IOnViewChangeListener listener) {
        this.onViewChangeListener = listener;
    }

    /**
     * 绘制设置，录制播放
     */
    public void onRecordDraw(Canvas canvas, float scale) {
        // With scale 1 the cache is drawn at native size at the origin; any other value stretches
        // the whole cache into the target canvas bounds, so a 1080x1920 cache in a 540x960 canvas
        // is halved.
        if (cacheBitmap != null) {
            if (scale == 1) {
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            } else {
                // Despite its name, src is the destination rectangle; passing null as the source
                // means the whole bitmap is used.
                final Rect src = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                canvas.drawBitmap(cacheBitmap, null, src, null);
            }
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "rectFSurface surfaceCreated");
        // The thread's loop runs while isRun is true, and surfaceDestroyed clears the flag to end
        // the loop after the current frame.
        if (!myThread.isRun) {
            myThread.start();
        }
        myThread.isRun = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "rectFSurface surfaceChanged");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "rectFSurface surfaceDestroy");
        myThread.isRun = false;
    }

    /**
     * Surface drawing loop: each frame locks the holder's canvas, draws through myDraw, posts the
     * result, then waits until more than TIME_IN_FRAME ms have passed since the frame began.
     */
    class MyThread extends Thread {
        private SurfaceHolder holder;
        public boolean isRun = false;

        MyThread(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            while (isRun) {
                long Start = System.currentTimeMillis();
                Canvas canvas = holder.lockCanvas();
                myDraw(canvas);
                // lockCanvas can return null when the surface is not ready; myDraw and this check
                // then skip the frame.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
                int useTime = (int) (System.currentTimeMillis() - Start);
                // Busy-waits with yield rather than sleeping, so the thread keeps a core busy
                // until more than 16 ms have elapsed.
                while (useTime <= TIME_IN_FRAME) {
                    useTime = (int) (System.currentTimeMillis() - Start);
                    Thread.yield();
                }
            }
        }

    }
}
