/*
 * Keeps every stroke in an offscreen white bitmap and paints that bitmap each frame, with a pen
 * icon or eraser circle over it at the current cursor point. Finger touches and USB tablet samples
 * are both turned into smoothed quadratic paths and drawn onto that bitmap. A background Timer
 * posts a tick to the handler every 16 ms, and the view repaints on that tick only while inFlag is
 * set. Save threads report their results through the same handler. The bitmap is created on the
 * first layout or when a background is set, and dispose stops the timer and recycles the bitmaps.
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LcqDesignView extends View
{
    /**
     * Every stroke and the background are drawn into this bitmap. Each setCreateCanvas call
     * replaces it with a new blank one.
     */
    public Bitmap cacheBitmap;  //画布上的Bitmap
    public Canvas createCanvas;  //绘制到cacheBitmap上的画布
    /**
     * Key under which USB strokes are stored in PaintStacks. clearCanvas clears the same key.
     */
    public final int canvasId = 5;  //LCQ画笔路径的Id
    /**
     * Static, so all instances share it. clearCanvas sets it to null and dispose recycles it.
     */
    public static Bitmap backgroundBitmap;  //背景图片
    //数据设置
    private boolean dynamicPressure = true;  //画笔值模式  true为动态
    private boolean isInit = false;  //是否初始化了画布
    public boolean inFlag = false;  //usb是否连接设备
    /**
     * Receives the timer ticks and the save results, so it runs the repaint and the listener
     * callbacks on its own thread rather than on the timer or save threads.
     */
    private Handler mHandler = new MyHandler(this); //计时器的handler处理者
    /**
     * Reused rectangle. The move handlers reset it to the previous curve end, then grow it to
     * cover the control point and the new end.
     */
    private final Rect mInvalidRect = new Rect();
    private Rect rect = null;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * -50 places the pen icon outside the view, so nothing shows until a touch or USB sample moves
     * it. endCanvasTouch sets it back to -50.
     */
    public float mouseX = -50;  //触发点X
    public float mouseY = -50;  //触发点Y
    public float mousePressure = 0;  //压力
    /**
     * Tablet coordinate range used to scale raw USB coordinates while maxXTwo/maxYTwo are zero.
     * setMaxXY overwrites it.
     */
    private float maxX = 32700;  //LCQ轨迹最大值X
    private float maxY = 32700;  //LCQ轨迹最大值Y
    private float maxPressure = 2047;  //LCQ轨迹压感值
    /**
     * Pixels per tablet unit, set by setMaxXY. A value of zero means unset, and onUsbXYEvent then
     * falls back to getWidth()/maxX.
     */
    private float maxXTwo = 0;  //通过画布和最大值换算后X的最大值
    private float maxYTwo = 0;  //通过画布和最大值换属后Y的最大值
    private float maxPressureTwo = 0;

    /**
     * End point of the last quadratic segment, which is the midpoint between two samples. The next
     * segment's dirty rectangle starts from it.
     */
    private float mCurveEndX;
    private float mCurveEndY;

    //画笔设配
    private int color = Color.RED;  //画笔的颜色
    private float paintWidth = 1;  //画笔的宽度
    public Paint paint;  //所有画的画笔都用这个画笔
    public Paint mPaint;  //和paint属性一样 但是区分使用原始画笔和动态画笔
    private Paint dircyPaint;  //鼠标画笔

    public int canvasWidth;  //画布宽度
    public int canvasHeight;  //画布高度

    private float oldX;  //屏幕上鼠标移动时的老数据X
    private float oldY;  //屏幕上鼠标移动时的老数据Y
    private float oldXtwo;  //USB触动鼠标时的老数据X
    private float oldYtwo;  //USB触动鼠标时的老数据Y

    /**
     * Running anchor for the USB curve. After each sample it becomes the midpoint of itself and
     * the new sample.
     */
    private float oldThreeX;
    private float oldThreeY;

    private boolean canvasFlag = true;  //两点行成的折线变成点： true:未归为范围 false：归为范围
    private Path canvasPath;  //画笔的路径
    private Path canvasUsbPath;  //USB画笔的路径
    public Bitmap penBitmap;  //钢笔的Bitmap
    private final static int SAVE_SUCCESS = 2;  //保存成功
    private final static int SAVE_ERROR = 3;  //保存失败

    private IOnViewChangeListener onViewChangeListener;

    public boolean pointLineFlag = false;  //true 画点 false 画线
    /**
     * Number of pen-down USB samples since the last lift. A value of 1 marks the start of a new
     * stroke.
     */
    private int count = 0;  //点数

    //橡皮擦
    private boolean eraserModel;  //true 开启橡皮擦
    /**
     * Diameter of the eraser cursor circle. The two-argument setPaintEraser also uses it as the
     * stroke width.
     */
    private float eraserSize = 10;  //橡皮擦的大小
    public Paint eraserPaint;  //橡皮擦的原型



    public LcqDesignView(Context context) {
        super(context);
    }

    /**
     * The inflation constructor sets up the paths, paints and pen icon and starts the repaint
     * timer. Until onLayout replaces them with the measured size, the canvas dimensions default to
     * the screen size.
     */
    public LcqDesignView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

        //获取到画布的大小，画布的大小默认为屏幕大小，可以根据实际需要调整
        canvasWidth = context.getResources().getDisplayMetrics().widthPixels;
        canvasHeight = context.getResources().getDisplayMetrics().heightPixels;

        //钢笔Bitmap
        penBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pen);

        //初始画笔事项
        paintSetting();

        //触发事件计时器接口
        mTimer = new Timer();
        mTimerTask = new MyTimerTask(this);
        // The first tick comes after 200 ms and then one every 16 ms, about 60 per second. The
        // task runs on the Timer thread, so it only posts a message.
        mTimer.schedule(mTimerTask, 200, 16);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // isInit makes this run once, so later size changes keep the first bitmap. If the measured
        // size is zero, the screen size is used instead.
        if (!isInit) {
            if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                canvasWidth = getMeasuredWidth();
                canvasHeight = getMeasuredHeight();
            }

            //画布创建
            setCreateCanvas();

            isInit = true;
        }
    }

    /**
     * Each call allocates a new RGB_565 bitmap and fills it white, so any earlier strokes are
     * gone. The draw filter turns on anti-aliasing and bitmap filtering for every draw on this
     * canvas.
     */
    private void setCreateCanvas() {
        //画布创建
        cacheBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565);
        createCanvas = new Canvas(cacheBitmap);
        createCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG)); //抗锯齿
        createCanvas.drawColor(Color.WHITE);
    }

    /**
     * 设置画笔的宽度
     *
     * @param width 宽度
     */
    public void setPaintWidth(float width) {
        // Applies to both paints at once, even in eraser mode, so the enlarged eraser width is
        // replaced until setPaintEraser runs again.
        paintWidth = width;
        mPaint.setStrokeWidth(paintWidth);
        paint.setStrokeWidth(paintWidth);
    }

    /**
     * 设置橡皮擦
     *
     * @param isEraser true 开启橡皮擦
     */
    public void setPaintEraser(boolean isEraser) {
        // Erasing paints white rather than clearing pixels, so it also covers a background image.
        // The stroke is five times the pen width (width 2 gives 10), but the cursor circle keeps
        // using eraserSize.
        eraserModel = isEraser;
        if (eraserModel) {
            paint.setColor(Color.WHITE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(paintWidth * 5);
            paint.setStrokeWidth(paintWidth * 5);
        } else {
            paint.setColor(color);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(paintWidth);
            paint.setStrokeWidth(paintWidth);
        }
    }

    /**
     * 设置橡皮擦
     *
     * @param isEraser true 开启橡皮擦
     * @param width    橡皮擦宽度
     */
    public void setPaintEraser(boolean isEraser, float width) {
        // eraserSize sets both the stroke width and the cursor circle, so the two match. Turning
        // the eraser off keeps eraserSize and restores colour and paintWidth.
        eraserModel = isEraser;
        eraserSize = width;
        if (eraserModel) {
            paint.setColor(Color.WHITE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(eraserSize);
            paint.setStrokeWidth(eraserSize);
        } else {
            paint.setColor(color);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(paintWidth);
            paint.setStrokeWidth(paintWidth);
        }
    }

    /**
     * 获取动态压感是否开启
     *
     * @return true为开
     */
    public boolean isDynamicPressure() {
        return dynamicPressure;
    }

    /**
     * 设置动态压感
     *
     * @param dynamicPressure true 为开启
     */
    public void setDynamicPressure(boolean dynamicPressure) {
        // Only the USB path reads this. When it is true, onUsbXYEvent resets mPaint's width from
        // pressure on every sample.
        this.dynamicPressure = dynamicPressure;
    }


    /**
     * 设置画笔的颜色
     *
     * @param color 颜色
     */
    public void setPaintColor(int color) {
        // Both paints change at once even in eraser mode, and eraserModel stays as it is. The
        // stored color is what setPaintEraser(false) restores later.
        this.color = color;
        mPaint.setColor(color);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses the stroke paint as is, so any xfermode left on it by clearCanvas also applies to
        // this copy.
        canvas.drawBitmap(cacheBitmap, 0, 0, paint);

        if (eraserModel) {
            canvas.drawCircle(mouseX, mouseY, eraserSize / 2f, eraserPaint);
        } else {
            // The icon's bottom-left corner sits on the cursor point.
            canvas.drawBitmap(penBitmap, mouseX, mouseY - penBitmap.getHeight(), textPaint);
        }
    }


    //控件触屏移动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event redraws the whole view and notifies the listener, including actions not
        // handled by the switch. Returning true keeps the rest of the gesture coming to this view.
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startCanvas(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveCanvasPaint(eventX, eventY);
                break;
            case MotionEvent.ACTION_UP:
                endCanvasTouch();
                break;
        }
        invalidate();

        if (onViewChangeListener != null) {
            onViewChangeListener.onChange();
        }

        return true;
    }

    /**
     * 设别画笔
     *
     * @param mPaint      画笔
     * @param color       颜色
     * @param width       笔迹宽度
     * @param isRetangals 是否描边
     * @return 画笔信息
     */
    private Paint paintSetting(Paint mPaint, int color, float width, boolean isRetangals) {
        // isRetangals chooses STROKE over FILL. The same Paint object is configured and returned.
        mPaint.setColor(color);

        if (isRetangals) {
            mPaint.setStyle(Paint.Style.STROKE);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
        mPaint.setStrokeWidth(width);
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeCap(Paint.Cap.ROUND);//形状
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        return mPaint;
    }


    private void paintSetting() {
        // Touch strokes draw with paint, which starts blue, and USB strokes draw with mPaint,
        // which starts red. The color field starts red, so setPaintEraser(false) turns both paints
        // red.
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5F);
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);//形状
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);

        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5F);
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeCap(Paint.Cap.ROUND);//形状
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
    }

    /**
     * 画布走笔开始
     *
     * @param eventX x轨迹
     * @param eventY y轨迹
     */
    private void startCanvas(float eventX, float eventY) {
        // moveTo opens a new contour. Nothing is drawn until the first accepted move.
        mouseX = eventX;
        mouseY = eventY;
        if (canvasPath == null) {
            canvasPath = new Path();
        }
        canvasPath.moveTo(eventX, eventY);
        oldX = eventX;
        oldY = eventY;
    }

    /**
     * 画布走笔移动
     * @param eventX x轨迹
     * @param eventY y轨迹
     */
    private void moveCanvasPaint(float eventX, float eventY) {
        // Moves of 5 px or less on both axes are ignored, so jitter adds no segments.
        mouseX = eventX;
        mouseY = eventY;

        float dx = Math.abs(eventX - oldX);
        float dy = Math.abs(eventY - oldY);

        if (dx > 5 || dy > 5) {
            float oldPreX = oldX;
            float oldPreY = oldY;

            rect = mInvalidRect;
            rect.set(
                    (int) mCurveEndX,
                    (int) mCurveEndY,
                    (int) mCurveEndX,
                    (int) mCurveEndY);

            // Smoothing uses the previous raw point as the control point and the midpoint as the
            // end. For example, old (0,0) and event (10,4) give an end of (5,2), and old becomes
            // (10,4).
            float endX = (eventX + oldX) / 2;
            float endY = (eventY + oldY) / 2;

            mCurveEndX = endX;
            mCurveEndY = endY;

            canvasPath.quadTo(oldX, oldY, endX, endY);

            rect.union((int) oldPreX,
                    (int) oldPreY,
                    (int) oldPreX,
                    (int) oldPreY);
            rect.union((int) endX,
                    (int) endY,
                    (int) endX,
                    (int) endY);

            oldX = eventX;
            oldY = eventY;

            // Each accepted move redraws the whole path onto the bitmap. In point mode only the
            // new sample is drawn, but the path still grows.
            if (pointLineFlag) {
                createCanvas.drawPoint(eventX, eventY, paint);
            } else {
                createCanvas.drawPath(canvasPath, paint);
            }

        }
    }

    /**
     * 走笔放开手指处理
     */
    private void endCanvasTouch() {
        // Moving the cursor off-screen hides the pen icon. Resetting the path keeps the next
        // stroke from redrawing old segments.
        mouseX = -50;
        mouseY = -50;
        if (canvasPath != null) {
            canvasPath.reset();
        }
    }

    /**
     * USB移动
     *
     * @param antenna 按键状态
     * @param x       x
     * @param y       y
     * @param press   钢笔压感
     */
    public boolean onUsbXYEvent(byte antenna, long x, long y, int press) {
        //压感
        float strokeWidth = paintWidth * press / maxPressure;
        // Pressure scales the base width, for example paintWidth 4 × 1024 / 2047 ≈ 2.0. A zero
        // pressure makes strokeWidth zero and is handled as a lift below.
        float usbX = 0, usbY = 0;
        // The fallback scales to the current view size. For example, a width of 1000 with x 16350
        // and maxX 32700 gives 500.
        if (maxXTwo == 0 || maxYTwo == 0) {//未设置换算比例时按画布大小换算
            usbX = x * getWidth() / maxX;
            usbY = y * getHeight() / maxY;
        } else {
            usbX = (float) x * maxXTwo;
            usbY = (float) y * maxYTwo;
        }

        mouseX = usbX;
        mouseY = usbY;
        mousePressure = press;
        // Only positive widths count as contact, so a paintWidth of zero also makes every sample a
        // lift.
        if (strokeWidth > 0) {
            if (dynamicPressure) {
                mPaint.setStrokeWidth(strokeWidth);
            }
            Log.i("shuju", "strokeWidth : " + strokeWidth + ",button : " + antenna + ",inFlag : " + inFlag + ",usbX : " + usbX + ",usbY : " + usbY);
            // Only these three antenna values draw. Any other value ends the stroke exactly like
            // zero pressure.
            if (antenna == -95 || antenna == -63 || antenna == 0x01) {//走笔
                count += 1;
                // The first contact sample starts the drawn path. It also starts a fresh
                // canvasUsbPath, which is handed to PaintStacks under canvasId with a new stroke
                // paint in the current colour and base width.
                if (count == 1) {  //第一个起点
                    canvasPath.moveTo(usbX, usbY);
                    canvasUsbPath = new Path();
                    canvasUsbPath.moveTo(usbX, usbY);
                    Paint paint = new Paint();
                    paintSetting(paint, color, paintWidth, true);
                    PointPathMode bean = new PointPathMode();
                    bean.setModeData(paint, canvasId, canvasUsbPath);
                    PaintStacks.getInstance().addAsId(canvasId, bean);

                    oldThreeX = usbX;
                    oldThreeY = usbY;
                } else {
                    if (!canvasFlag) {
                        canvasPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + usbX) / 2, (oldThreeY + usbY) / 2);  //贝塞尔曲线画线
                        canvasUsbPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + usbX) / 2, (oldThreeY + usbY) / 2);
                        canvasFlag = true;
                    } else {
                        // The end is the midpoint of the anchor and the sample, and the anchor is
                        // then set to that same midpoint. For example, anchor (0,0) and sample
                        // (8,8) give an end of (4,4) and a new anchor of (4,4), so each control
                        // point equals the previous end.
                        float oldXTwo = oldThreeX;
                        float oldYTwo = oldThreeY;

                        rect = mInvalidRect;
                        rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX, (int) mCurveEndY);

                        float endX = (usbX + oldThreeX) / 2;
                        float endY = (usbY + oldThreeY) / 2;

                        mCurveEndX = endX;
                        mCurveEndY = endY;

                        canvasPath.quadTo(oldXTwo, oldYTwo, endX, endY);
                        canvasUsbPath.quadTo(oldXTwo, oldYTwo, endX, endY);

                        rect.union((int) oldXTwo, (int) oldYTwo, (int) oldXTwo, (int) oldYTwo);
                        rect.union((int) endX, (int) endY, (int) endX, (int) endY);
                    }

                    oldThreeX = (oldThreeX + usbX) / 2;
                    oldThreeY = (oldThreeY + usbY) / 2;

                    // Drawn with mPaint, whose width may follow pressure. The full path is redrawn
                    // onto the bitmap on every sample.
                    if (pointLineFlag) {
                        createCanvas.drawPoint(usbX, usbY, mPaint);
                    } else {
                        createCanvas.drawPath(canvasPath, mPaint);
                    }
                }
            } else {//抬笔
                // Resetting count makes the next contact start a new stroke. Setting canvasUsbPath
                // to null leaves the entry already given to PaintStacks in place.
                count = 0;
                canvasPath.reset();
                canvasUsbPath = null;
                canvasFlag = true;
            }
        } else {//没有压感时抬笔
            count = 0;
            canvasPath.reset();
            canvasUsbPath = null;
            canvasFlag = true;
        }
        return true;
    }

    public void setBackgroundBitmap(Bitmap bmp) {
        // Not centred: a small image goes to the top-left and a scaled one to the top or left
        // edge.
        setBackgroundBitmap(bmp, false);
    }

    /**
     * 设置背景图片
     *
     * @param bmp    图片
     * @param center true 居中
     */
    public void setBackgroundBitmap(Bitmap bmp, boolean center) {
        // The image is stored even when the view has no size yet. In that case it returns without
        // drawing, and initBackgroundBitmap can redraw it later.
        backgroundBitmap = bmp;
        if (backgroundBitmap != null) {
            canvasWidth = getWidth();
            canvasHeight = getHeight();

            if (canvasWidth == 0 || canvasHeight == 0) return;

            //画布创建
            setCreateCanvas();
            int bmpWidth = backgroundBitmap.getWidth();
            int bmpHeight = backgroundBitmap.getHeight();
            if (canvasWidth == 0) canvasWidth = bmpWidth;
            if (canvasHeight == 0) canvasHeight = bmpHeight;

            // An image smaller in both dimensions is drawn unscaled. Centring halves the spare
            // space, so canvas 800x600 and image 400x200 give left 200 and top 200.
            if (bmpWidth < canvasWidth && bmpHeight < canvasHeight) {
                int left = 0, top = 0;
                if (center) {
                    left = (canvasWidth - bmpWidth) >> 1;
                    top = (canvasHeight - bmpHeight) >> 1;
                }
                createCanvas.drawBitmap(backgroundBitmap, left, top, null);
            } else {
                // This is integer division, so the top-aligned branch is taken only when the
                // height is at least three times the width, for example 300x900 gives 3.
                if (bmpHeight / bmpWidth > 2) {
                    //如果高度比宽度大超过200%，则居头部显示。
                    createCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
                } else {
                    // Images larger in either dimension are scaled to fit. When the view is taller
                    // in proportion (f > 0), the image fills the width. For example, view
                    // 1000x1500 and image 2000x1000 give 1000x500, with py 500 when centred.
                    float ratioView = (float) canvasHeight / (float) canvasWidth;
                    float ratioBmp = (float) bmpHeight / (float) bmpWidth;
                    float f = ratioView - ratioBmp;
                    if (f > 0) {//图片的高宽比例小于视图的高宽比
                        int dstImgWidth = canvasWidth;
                        int dstImgHeight = bmpHeight * canvasWidth / bmpWidth;
                        if (dstImgHeight > 0 && dstImgWidth > 0) {
                            Bitmap dstBmp = Bitmap.createScaledBitmap(backgroundBitmap, dstImgWidth, dstImgHeight, true);
                            int py = 0;
                            int px = 0;
                            if (center) {
                                py = (canvasHeight - dstImgHeight) / 2;
                            }
                            createCanvas.drawBitmap(dstBmp, px, py, null);
                        }
                    } else {
                        // Otherwise the image fills the height and its width follows the ratio,
                        // for example view 1500x1000 and image 1000x2000 give 500x1000.
                        int dstImgWidth = bmpWidth * canvasHeight / bmpHeight;
                        int dstImgHeight = canvasHeight;
                        if (dstImgHeight > 0 && dstImgWidth > 0) {
                            Bitmap dstBmp = Bitmap.createScaledBitmap(backgroundBitmap, dstImgWidth, dstImgHeight, true);
                            int py = 0, px = 0;
                            if (center) {
                                px = (canvasWidth - dstImgWidth) / 2;
                            }
                            createCanvas.drawBitmap(dstBmp, px, py, null);
                        }
                    }
                }
            }

            invalidate();

            if (onViewChangeListener != null) {
                onViewChangeListener.onChange();
            }
        }
    }

    /**
     * 获取到最大的XY点的值
     *
     * @param xl 最大X点
     * @param yl 最大Y点
     * @param ml 压感最大值
     */
    public void setMaxXY(int xl, int yl, int ml) {
        // Uses the current view size, so it only gives a usable result after layout. The tablet
        // range is fitted to the view's aspect, and the X and Y scales can differ.
        float w = getWidth();
        float h = getHeight();
        double p = w * 1f / (h * 1f);//画布的宽高比
        double pp = 1.4189189672470093;//宽高比的基准值
        // For example, a 1600x1000 view gives p 1.6, above the threshold, and xl 32700 gives maxY
        // = (int)(32700 / 1.6 / 1.1746) = 17399. That makes maxXTwo ≈ 0.0489 and maxYTwo ≈ 0.0575.
        if (p > pp) {//宽高比大于基准值时固定板子的宽，算出对应的高
            maxX = xl;
            maxY = (int) ((xl / p) / 1.1746);
        } else if (p < pp) {//宽高比小于基准值时固定板子的高，算出对应的宽
            maxX = (int) ((yl * p) * 1.1746);
            maxY = yl;
        } else {//相等时直接使用板子的宽和高
            maxX = xl;
            maxY = yl;
        }
        maxPressure = ml;
        maxXTwo = getWidth() / maxX;
        maxYTwo = getHeight() / maxY;
    }

    /**
     * 清空画板
     */
    public void clearCanvas() {
        if (canvasPath != null) {
            canvasPath.reset();
        }
        if (canvasUsbPath != null) {
            canvasUsbPath.reset();
        }
        if (createCanvas == null) return;
        // CLEAR wipes every pixel of the bitmap, and the stroke paint is left with SRC afterwards.
        // The white fill below then restores the blank page.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        createCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();

        if (onViewChangeListener != null) {
            onViewChangeListener.onChange();
        }

        // Also drops the stored USB strokes and the static background, so initBackgroundBitmap has
        // nothing to redraw afterwards.
        PaintStacks.getInstance().clearAsId(canvasId);
        createCanvas.setBitmap(cacheBitmap);//绑定画布
        createCanvas.drawColor(Color.WHITE);//清除画布

        backgroundBitmap = null;
    }

    /**
     * Both save methods share this field, so a second save replaces the listener that a pending
     * earlier save will report to.
     */
    private ISaveBitmapListener listener;

    /**
     * 保存局部截图
     *
     * @param bitmapDir 路径
     * @param listener  监听
     */
    public void saveBitmap(final String bitmapDir, ISaveBitmapListener listener) {
        // Writes on a new thread. The file is opened before the lock, so it is created even when
        // the bitmap is missing.
        this.listener = listener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(bitmapDir);

                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(file);
                    // Locks on the view, the same monitor dispose uses, so the bitmap cannot be
                    // recycled during compression. The auto-cropped copy is saved as JPEG at
                    // quality 50.
                    synchronized (LcqDesignView.this) {
                        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
                            sendSaveResult(SAVE_ERROR);//失败
                            return;
                        }
                        Bitmap bitMap = BitmapHelper.AutoCrop(cacheBitmap);//使用BitmapHelper自动裁剪
                        bitMap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    }
                    // Results go through the handler, so the listener runs on the handler's thread
                    // rather than this worker.
                    sendSaveResult(SAVE_SUCCESS);//成功
                } catch (FileNotFoundException e) {
                    sendSaveResult(SAVE_ERROR);//失败
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        sendSaveResult(SAVE_ERROR);//失败
                    }
                }
            }
        }).start();
    }

    /**
     * 保存全屏截图
     * @param bitmapDir 路径
     * @param listener 监听
     */
    public void saveBitmapWithNotCrop(final String bitmapDir, ISaveBitmapListener listener) {
        // Same flow as saveBitmap, but the whole bitmap is written without cropping.
        this.listener = listener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(bitmapDir);
                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(file);
                    synchronized (LcqDesignView.this) {
                        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
                            sendSaveResult(SAVE_ERROR);//失败
                            return;
                        }
                        cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    }
                    sendSaveResult(SAVE_SUCCESS);//成功
                } catch (FileNotFoundException e) {
                    sendSaveResult(SAVE_ERROR);//失败
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        sendSaveResult(SAVE_ERROR);//失败
                    }
                }
            }
        }).start();
    }

    /**
     * Redraws the stored background at its original placement, for example after the view was
     * unsized when it was set. This also wipes the current strokes.
     */
    public void initBackgroundBitmap() {
        if (backgroundBitmap != null) {
            setBackgroundBitmap(backgroundBitmap);
        }
    }

    public void setOnViewChangeListener(IOnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    public interface IOnViewChangeListener {
        void onChange();
    }

    //计时器触发事件
    static class MyTimerTask extends TimerTask {
        WeakReference<LcqDesignView> mRef;

        MyTimerTask(LcqDesignView view) {
            mRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (mRef == null) return;
            LcqDesignView view = mRef.get();
            if (view != null) {
                if (view.mHandler != null) {
                    view.mHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    //计时器触发HANDLER抽象出来
    static class MyHandler extends Handler {
        WeakReference<LcqDesignView> mWeakReference;

        public MyHandler(LcqDesignView tView) {
            mWeakReference = new WeakReference<>(tView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LcqDesignView view = mWeakReference.get();
            if (view != null) {
                switch (msg.what) {
                    case 1:
                        if (view.inFlag) {
                            view.invalidate();
                            if (view.onViewChangeListener != null) {
                                view.onViewChangeListener.onChange();
                            }
                        }
                        break;
                    case SAVE_SUCCESS:
                        view.listener.onSuccess();
                        break;
                    case SAVE_ERROR:
                        view.listener.onError();
                        break;
                }
            }
        }
    }

    public interface ISaveBitmapListener {
        void onSuccess();

        void onError();
    }

    /**
     * Shares the view's monitor with dispose, so once dispose has set the handler to null, later
     * results are dropped.
     */
    private synchronized void sendSaveResult(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    /**
     * 清空销毁
     */
    public synchronized void dispose() {
        createCanvas = null;

        if (penBitmap != null && !penBitmap.isRecycled()) {
            penBitmap.recycle();
            penBitmap = null;
        }

        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }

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

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    public void onRecordDraw(Canvas canvas, float widthRate) {
        if (cacheBitmap != null) {
            // The rate only chooses the path: exactly 1.0 copies the bitmap unscaled, and any
            // other value, such as 0.5, stretches it to fill the target canvas.
            if (widthRate == 1.0f) {
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            } else {
                Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                canvas.drawBitmap(cacheBitmap, null, rect, null);
            }
        }
    }

    public List<PointPathMode> paintList;
    /**
     * Draws the pen icon in onDraw. It is configured in the inflation constructor.
     */
    public Paint textPaint;
}
