/*
 * Hosts a pen whiteboard. A background image, a photo layer and a pen drawing layer are stacked
 * inside one frame, and that frame is sized from the device type, orientation and scale type
 * through FrameSizeUtil. Pen points, block navigation, background changes and photo edits go to
 * TrailsManageModule for storage, and board events are reported to the hosting Context as
 * WhiteBoardInterface. Loads are serialized by isTrailsLoading: loadTrailsStart sets it,
 * loadTrailsComplete clears it and starts the next queued command, and while it is set the block
 * navigation methods return null or false. Trail playback runs on an AsyncTask worker, which hands
 * photo commands back to the main thread.
 */
package com.renletix.aixuebenstu.ui.widget.pen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.model.db.DaoSession;
import cn.robotpen.model.entity.note.BlockEntity;
import cn.robotpen.model.entity.note.NoteEntity;
import cn.robotpen.model.entity.note.PhotoEntity;
import cn.robotpen.model.entity.note.PointEntity;
import cn.robotpen.model.entity.note.TrailsEntity;
import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.utils.BitmapUtil;
import cn.robotpen.utils.FileUtils;
import cn.robotpen.utils.StringUtil;
import cn.robotpen.utils.UriDecoder;
import cn.robotpen.utils.log.CLog;
import cn.robotpen.utils.screen.ViewToImageUtil;
import cn.robotpen.views.module.TrailsManageModule;
import cn.robotpen.views.utils.FrameSizeUtil;
import cn.robotpen.views.view.IWhiteBoardView;
import cn.robotpen.views.widget.PenDrawView;
import cn.robotpen.views.widget.PhotographView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.BitmapHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WhiteBoardView extends FrameLayout implements IWhiteBoardView {

    /**
     * Request codes passed to ActivityCompat.requestPermissions. photographStart uses the camera
     * code and saveSnapshot uses the snapshot code, so the host Activity's permission-result
     * callback can tell the two requests apart.
     */
    public static final int REQUEST_PERMISSION_BLE = 18;
    public static final int REQUEST_PERMISSION_CAMERA = 17;
    public static final int REQUEST_PERMISSION_SNAPSHOT = 16;
    public static final String TAG = "WhiteBoardView";
    /**
     * 背景图像控件对象
     */
    protected ImageView mBGImageView;
    /**
     * 图像显示容器对象
     */
    protected PhotosView mPhotoFrame;
    /**
     * Database session handed to TrailsManageModule when initTrailsManage creates it. The module
     * is only built while the field is null, so a session set after that has no effect on an
     * existing module.
     */
    private DaoSession mDaoSession;
    /**
     * Read by LoadTrailsTask during playback. When true, photo commands (trail type 1) are skipped
     * rather than published to the main thread.
     */
    private boolean mLoadIgnorePhoto;
    /**
     * 绘制窗口对象
     */
    private RelativeLayout mFrame;
    /**
     * 画板图像缩放类型
     */
    private ImageView.ScaleType mBoardScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * 画板数据容器对象
     */
    protected cn.robotpen.views.widget.WhiteBoardView.WhiteBoardInterface mWhiteBoardInterface;
    /**
     * SOFT模式下，增加轨迹磨平开关
     */
    protected boolean mIsTouchSmooth = true;
    /**
     * 是否可以写板编辑
     */
    protected boolean mIsWrite = true;
    /**
     * 当前编辑图片的索引,-1表示当前不处于图片编辑状态
     */
    private int mEditPhotoIndex = -1;
    /**
     * 记录时间
     */
    protected Date mTimeShowDate;
    /**
     * 展示时间格式化对象
     */
    private SimpleDateFormat mTimeShowFormat;
    /**
     * 笔绘制窗口对象
     */
    protected PenDrawView mPenDrawView;
    /**
     * 写板数据管理对象
     */
    protected TrailsManageModule mTrailsManageModule;
    /**
     * 自动保存图片的文件夹
     */
    protected String mSaveSnapshotDir;
    /**
     * 写板数据保存文件夹
     */
    private String mDataSaveDir;
    /**
     * 当前的轨迹块信息
     */
    public String mTrailBlock;
    /**
     * 是否正在读取轨迹
     */
    protected boolean isTrailsLoading;
    /**
     * Set when a block is created or deleted. getIsBlockUpdate reads and clears it, so each change
     * is reported once.
     */
    protected boolean isBlockUpdate;
    /**
     * 是否已经完成初始化画图相关的参数
     */
    protected boolean mIsDrawAreaComplete;
    /**
     * 加载轨迹数据队列
     */
    protected List<TrailsEntity> mTrailsQueue = new ArrayList<>();
    /**
     * 是否处于拍摄模式
     */
    protected boolean mIsPhotograph;
    /**
     * When false, onTouchEvent treats touches as dragging the frame. When true, drawDevicePoint
     * draws nothing.
     */
    protected boolean mIsTouchWrite;
    /**
     * Last color given to setBoardBackgroundColor or setBgColorSelf. It stays 0 until one of them
     * runs.
     */
    protected int boardBgColor = 0;
    /**
     * Holds the delayed retry that initDrawArea posts while the view has no usable size or the
     * wrong aspect.
     */
    private InitViewRunnable mInitViewRunnable;

    /**
     * 画板View构造函数
     *
     * @param context 上下文对象
     */
    public WhiteBoardView(Context context) {
        // Every constructor builds the view tree at once, so the Context passed in must already
        // implement WhiteBoardInterface or initViews throws.
        super(context);
        initViews();
    }

    /**
     * 画板View构造函数
     *
     * @param context 上下文对象
     * @param attrs   自定义属性
     */
    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 画板View构造函数
     *
     * @param context      上下文对象
     * @param attrs        自定义属性
     * @param defStyleAttr 样式索引
     */
    public WhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 处置自己使用的数据或其他数据
     */
    public void dispose() {
        // Tears down in a fixed order: the trails module, then the pen view, then any runnables
        // posted through this view's handler, then the photo views. The trails module and the pen
        // view are set to null, so methods that use them need a new view afterwards.
        CLog.d("dispose");
        mTimeShowDate = null;
        mIsDrawAreaComplete = false;

        if (mTrailsManageModule != null) {
            mTrailsManageModule.dispose();
            mTrailsManageModule = null;
        }

        if (mPenDrawView != null) {
            mPenDrawView.shutdown();
            mPenDrawView = null;
        }

        // getHandler is null while the view is detached. Otherwise, removing every pending message
        // drops queued work such as the 100 ms InitViewRunnable retry and a posted
        // ReportPenRouteStatus.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        disposePhotoViews();
    }

    /**
     * Shared by dispose and cleanPhotoSelf. Only the photo layer is cleared; the background and
     * pen layers are untouched.
     */
    private void disposePhotoViews() {
        if (mPhotoFrame != null) {
            mPhotoFrame.disposePhotos();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Only logs the new size. The frame geometry is recomputed only when initDrawArea runs.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        CLog.d("onSizeChanged w:" + w + ",h:" + h);
    }

    /**
     * Touch position from the previous event. onTouchEvent adds the movement since then to the
     * frame's current position.
     */
    private float mDownLastX = 0, mDownLastY = 0;
    /**
     * Geometry computed by initDrawArea: the window size and its offset (windowLeft, windowTop)
     * inside this view. initPenDrawView places the frame at that offset to center it, so a
     * negative offset means the window is larger than the view on that axis.
     */
    private FrameSizeUtil mDrawAreaObject = new FrameSizeUtil();

    /**
     * Used only when touch writing is off. On ACTION_DOWN any running frame animation is
     * cancelled. On ACTION_UP the frame animates over 200 ms to its position plus the last
     * movement, clamped to the allowed scroll range. The method returns false in every case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchWrite()) {
            float eventX = event.getX();
            float eventY = event.getY();
            int moveX, moveY;
            // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel.
            moveY = (int) (mFrame.getY() + (eventY - mDownLastY) + 0.5);
            moveX = (int) (mFrame.getX() + (eventX - mDownLastX) + 0.5);
            // Twice the centering offset is the far end of the scroll range. At that position the
            // frame's far edge lines up with the view's far edge.
            int yMax = mDrawAreaObject.windowTop * 2;
            int xMax = mDrawAreaObject.windowLeft * 2;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mFrame.clearAnimation();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: windowTop = -150 means the window is 300 px taller than the view,
                    // so yMax = -300 and moveY is clamped into [-300, 0]. A smaller window
                    // (windowTop = 40) clamps into [0, 80]. An offset of 0 pins the frame at 0.
                    if (mDrawAreaObject.windowTop < 0) {
                        if (moveY < yMax) {
                            moveY = yMax;
                        } else if (moveY > 0) {
                            moveY = 0;
                        }
                    } else if (mDrawAreaObject.windowTop > 0) {
                        if (moveY > yMax) {
                            moveY = yMax;
                        } else if (moveY < 0) {
                            moveY = 0;
                        }
                    } else {
                        moveY = 0;
                    }

                    // Same clamping as the vertical case, using windowLeft and xMax on the
                    // horizontal axis.
                    if (mDrawAreaObject.windowLeft < 0) {
                        if (moveX < xMax) {
                            moveX = xMax;
                        } else if (moveX > 0) {
                            moveX = 0;
                        }
                    } else if (mDrawAreaObject.windowLeft > 0) {
                        if (moveX > xMax) {
                            moveX = xMax;
                        } else if (moveX < 0) {
                            moveX = 0;
                        }
                    } else {
                        moveX = 0;
                    }

                    mFrame.animate().setDuration(200).setInterpolator(new DecelerateInterpolator())
                            .y(moveY).x(moveX);
                    break;
                default:
                    break;
            }
            mDownLastX = eventX;
            mDownLastY = eventY;
            return false;
        }
        return false;
    }

    /**
     * 当前写板以否可以开始编辑
     *
     * @return true:可以编辑;false:不允许编辑
     */
    @Override
    public boolean isWrite() {
        // While a photo is being edited, pen writing is reported as not allowed, whatever mIsWrite
        // holds.
        if (getIsPhotoEdit()) {
            return false;
        }
        return mIsWrite;
    }

    @Override
    public boolean isTouchWrite() {
        return mIsTouchWrite;
    }

    /**
     * 获取SOFT模式下的轨迹磨平开关参数
     *
     * @return true:使用轨迹磨平操作;false:不使用
     */
    @Override
    public boolean isTouchSmooth() {
        return mIsTouchSmooth;
    }

    /**
     * 获取当前轨迹块信息
     *
     * @return 当前轨迹块标识
     */
    @Override
    public String getTrailBlock() {
        return mTrailBlock;
    }

    /**
     * Returns null, not an empty list, when no note is set up.
     */
    @Override
    public List<String> getBlockList() {
        return mTrailsManageModule != null ? mTrailsManageModule.getBlockList() : null;
    }

    @Override
    public FrameSizeUtil getFrameSizeObject() {
        return mDrawAreaObject;
    }

    /**
     * A point with isRoute true, meaning the pen is writing, is appended to the current trail of
     * mTrailBlock, and the method returns null. Any other point ends the trail and returns the
     * finished entity from the module. A null point returns null.
     */
    @Override
    public TrailsEntity devicePointToTrails(DevicePoint point, int trailType, float rotate, float scale, int alpha) {
        TrailsEntity trails = null;
        if (point != null) {
            if (point.isRoute()) {
                mTrailsManageModule.putTrail(point, mTrailBlock, trailType, rotate, scale, alpha);
            } else {
                trails = mTrailsManageModule.endTrails();
            }
        }
        return trails;
    }

    /**
     * The ON_TRAILS event is sent even when there is no trails module to store the entity.
     */
    @Override
    public void saveTrailsEntity(TrailsEntity entity) {
        if (mTrailsManageModule != null) {
            mTrailsManageModule.putTrails(entity);
        }
        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ON_TRAILS, entity);
    }

    /**
     * A single reusable runnable that reports pen-down or pen-up to the host. It holds the view
     * weakly, so a posted instance does not keep a disposed view alive. Its fields are overwritten
     * on each report, so if two reports arrive before a posted run executes, the latest values are
     * what get reported.
     */
    static class ReportPenRouteStatus implements Runnable {
        boolean isRoute;
        float x, y;

        WeakReference<WhiteBoardView> whiteBoardViewWeakReference;

        ReportPenRouteStatus(WhiteBoardView view) {
            this.whiteBoardViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            WhiteBoardView canvas = whiteBoardViewWeakReference.get();
            if (canvas != null) {
                canvas.mWhiteBoardInterface.onEvent(isRoute ? cn.robotpen.views.widget.WhiteBoardView.BoardEvent.PEN_DOWN : cn.robotpen.views.widget.WhiteBoardView.BoardEvent.PEN_UP, canvas.getTag());
                // reportPhotoChange passes (0, 0), so it fires PEN_DOWN without scrolling the
                // frame.
                if (isRoute && x > 0 && y > 0) {
                    canvas.moveBoardFrame(x, y);
                }
            }
        }
    }

    /**
     * Shared by reportPenRouteStatus and reportPhotoChange. Each call overwrites its three fields.
     */
    private ReportPenRouteStatus mReportPenRouteStatusRunnable = new ReportPenRouteStatus(this);

    @Override
    public void reportPenRouteStatus(boolean isRoute, float x, float y) {
        // Suppressed while trails load, so replaying stored strokes does not raise pen events.
        if (!isTrailsLoading) {
            mReportPenRouteStatusRunnable.isRoute = isRoute;
            mReportPenRouteStatusRunnable.x = x;
            mReportPenRouteStatusRunnable.y = y;

            // The host callback and moveBoardFrame touch views, so calls from other threads are
            // posted to the UI thread. On the main thread the runnable runs at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                this.post(mReportPenRouteStatusRunnable);
            } else {
                mReportPenRouteStatusRunnable.run();
            }
        }
    }

    @Override
    public void reportPhotoChange() {
        if (!isTrailsLoading) {
            // A photo change is reported as pen-down with zero coordinates, so the host sees a
            // content change and the frame does not move.
            mReportPenRouteStatusRunnable.isRoute = true;
            mReportPenRouteStatusRunnable.x = 0;
            mReportPenRouteStatusRunnable.y = 0;

            if (Looper.myLooper() != Looper.getMainLooper()) {
                this.post(mReportPenRouteStatusRunnable);
            } else {
                mReportPenRouteStatusRunnable.run();
            }
        }
    }

    /**
     * 初始化画板内的控件
     */
    protected void initViews() {
        // The hosting Context is the only source of WhiteBoardInterface; any other Context fails
        // here.
        if (!(getContext() instanceof cn.robotpen.views.widget.WhiteBoardView.WhiteBoardInterface)) {
            throw new RuntimeException(getContext().toString() + " must implement CanvasManageInterface");
        }
        mWhiteBoardInterface = (cn.robotpen.views.widget.WhiteBoardView.WhiteBoardInterface) getContext();
        if (mWhiteBoardInterface != null) {
            // A horizontal board needs a landscape screen. If onEvent returns true, initialisation
            // stops and mFrame stays null, which initDrawArea later checks before calling
            // initViews again.
            if (mWhiteBoardInterface.getIsHorizontal()
                    && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                //横版模式需要手机横放,否则由回调决定是否中止初始化
                boolean exitError = mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ERROR_SCENE_TYPE, getTag());
                if (exitError) {
                    return;
                }
            }

            // getRecordTime reports this date, so it returns the time at which initViews ran.
            mTimeShowDate = new Date();
            mTimeShowFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            mTimeShowFormat.setTimeZone(TimeZone.getTimeZone("GMT0"));
            CLog.d("initCanvasInfo");
            this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The null checks let initDrawArea call initViews again without replacing children
            // that already exist.
            if (mFrame == null) {
                mFrame = new RelativeLayout(getContext());
            }
            if (mBGImageView == null) {
                mBGImageView = new ImageView(getContext());
            }
            if (mPhotoFrame == null) {
                mPhotoFrame = new PhotosView(getContext());
            }
            if (mPenDrawView == null) {
                mPenDrawView = new PenDrawView(getContext(), this, mWhiteBoardInterface);

            }
            mBGImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPhotoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPenDrawView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The frame is emptied first, so a repeat call does not add the three layers twice.
            // Children added later draw on top, so the pen layer covers photos, and photos cover
            // the background.
            mFrame.removeAllViews();
            mFrame.addView(mBGImageView);
            mFrame.addView(mPhotoFrame);
            mFrame.addView(mPenDrawView);
            this.addView(mFrame);

            // WRAP_CONTENT is only a starting value; initPenDrawView later sets the exact window
            // size. It casts these params to FrameLayout.LayoutParams, so they must stay that
            // type.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFrame.setLayoutParams(layoutParams);
        }
    }

    /**
     * 延迟重新初始化绘画区域的相关参数
     */
    static class InitViewRunnable implements Runnable {
        /**
         * Weak reference so a pending retry does not keep a discarded view alive. The trail list
         * is kept so it can be loaded once the layout succeeds.
         */
        WeakReference<WhiteBoardView> whiteBoardViewWeakReference;
        List<TrailsEntity> trails;

        InitViewRunnable(WhiteBoardView view, List<TrailsEntity> trails) {
            this.whiteBoardViewWeakReference = new WeakReference<>(view);
            this.trails = trails;
        }

        @Override
        public void run() {
            WhiteBoardView view = whiteBoardViewWeakReference.get();
            if (view != null) {
                view.initDrawArea(trails);
            }
        }
    }

    public void initDrawArea() {
        // The cast picks the List overload with no trails to load.
        initDrawArea((List<TrailsEntity>) null);
    }

    public void initDrawArea(List<TrailsEntity> trails) {
        CLog.d("initDrawArea");
        // Layout is recomputed only when the device type, orientation or scale type differs from
        // the last computed values. Otherwise BOARD_AREA_COMPLETE is reported again at once.
        if (mWhiteBoardInterface.getDeviceType() != mDrawAreaObject.getDeviceType()
                || mWhiteBoardInterface.getIsHorizontal() != mDrawAreaObject.getIsHorizontal()
                || mBoardScaleType != mDrawAreaObject.getScaleType()) {
            // Retries every 100 ms until the view has a size whose aspect matches the requested
            // orientation. Example: a horizontal board measured at 1080x1920 has width <= height,
            // so it is retried until it reports, say, 1920x1080.
            if (!(getWidth() > 0 && getHeight() > 0) ||
                    (mWhiteBoardInterface.getIsHorizontal() ? getWidth() <= getHeight()
                            : getHeight() <= getWidth())) {
                mInitViewRunnable = new InitViewRunnable(this, trails);

                this.postDelayed(mInitViewRunnable, 100);
                return;
            }

            // mFrame is null only if initViews stopped early on the orientation check, so this
            // rebuilds the view tree now that the size fits.
            if (mFrame == null) {
                initViews();
            }

            // Device type, orientation and frame size must all be stored before initWindowSize,
            // which derives the window size and offsets from them.
            mDrawAreaObject.setDeviceType(mWhiteBoardInterface.getDeviceType());
            mDrawAreaObject.setIsHorizontal(mWhiteBoardInterface.getIsHorizontal());
            mDrawAreaObject.frameWidth = getWidth();
            mDrawAreaObject.frameHeight = getHeight();
            mDrawAreaObject.initWindowSize(mBoardScaleType);
            mIsDrawAreaComplete = true;
            CLog.d("deviceType:" + mDrawAreaObject.getDeviceType());
            CLog.d("isHorizontal:" + mDrawAreaObject.getIsHorizontal());
            CLog.d("sceneWidth:" + mDrawAreaObject.getSceneWidth() + ",sceneHeight:" + mDrawAreaObject.getSceneHeight());
            CLog.d("frameWidth:" + mDrawAreaObject.frameWidth + ",frameHeight:" + mDrawAreaObject.frameHeight);
            CLog.d("windowWidth:" + mDrawAreaObject.windowWidth + ",windowHeight:" + mDrawAreaObject.windowHeight);
            CLog.d("windowLeft:" + mDrawAreaObject.windowLeft + ",windowTop:" + mDrawAreaObject.windowTop);
            CLog.d("windowScale:" + mDrawAreaObject.getWindowScale());
            //判断是否可以初始化绘制视图
            if (initPenDrawView()) {
                if (mTrailsManageModule != null) {
                    mTrailsManageModule.dispose();
                    mTrailsManageModule = null;
                }
                mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.BOARD_AREA_COMPLETE, getTag());
                if (trails != null) {
                    loadTrails(trails);
                }
            } else {
                //初始化绘制视图失败
                mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ERROR_BOARD_AREA, getTag());
            }
        } else {
            mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.BOARD_AREA_COMPLETE, getTag());
        }
    }

    /**
     * 初始化绘图视图
     *
     * @return 返回是否允许编辑
     */
    public boolean initPenDrawView() {
        // Returns false when the geometry is not yet computed, when there is no pen view, or when
        // the pen bitmap cannot be allocated. The frame is resized and the pen bitmap rebuilt only
        // when the window size changed. An unchanged size reports BOARD_PEN_VIEW_COMPLETE without
        // touching the bitmap.
        boolean isCanDraw = true;
        if (mIsDrawAreaComplete) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrame.getLayoutParams();
            if (layoutParams.width != mDrawAreaObject.windowWidth
                    || layoutParams.height != mDrawAreaObject.windowHeight) {
                layoutParams.width = mDrawAreaObject.windowWidth;
                layoutParams.height = mDrawAreaObject.windowHeight;
                mFrame.setLayoutParams(layoutParams);
                //居中摆放
                mFrame.setX(mDrawAreaObject.windowLeft);
                mFrame.setY(mDrawAreaObject.windowTop);

                if (mPenDrawView != null) {
                    // The old drawing bitmap is released before a new one is made at the new
                    // window size.
                    mPenDrawView.dispose();
                    if (!mPenDrawView.initBitmap(mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight)) {
                        //初始化绘制视图失败
                        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ERROR_BOARD_PEN_VIEW, getTag());
                        isCanDraw = false;
                    } else {
                        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.BOARD_PEN_VIEW_COMPLETE, getTag());
                    }
                } else {
                    isCanDraw = false;
                }
            } else {
                mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.BOARD_PEN_VIEW_COMPLETE, getTag());
            }
        } else {
            isCanDraw = false;
        }
        return isCanDraw;
    }

    /**
     * 当写板触发定位时,根据用户书写窗口位置适当移动窗口
     * 移动方式是:当书写位置即将或已经到达当前可显示窗口边际时,移动窗口
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void moveBoardFrame(float x, float y) {
        // Auto-scrolls only on axes where the window is larger than the view (negative offset).
        // The frame moves so the pen point stays about 100 px inside the visible edge. Example:
        // windowTop = -200 gives yMax = -400. With the frame at y = -300 and the pen at y = 250,
        // triggerTop = 150 < 300, so the frame jumps to y = -150 and the point shows 100 px below
        // the top.
        int yMax = mDrawAreaObject.windowTop * 2;
        int xMax = mDrawAreaObject.windowLeft * 2;
        int moveY, moveX;
        if (mDrawAreaObject.windowTop < 0) {
            float screenTop = mFrame.getY();
            float triggerTop = y - 100;
            if (screenTop < 0 && triggerTop < Math.abs(screenTop)) {
                moveY = (int) -triggerTop;
                if (moveY < yMax) {
                    moveY = yMax;
                } else if (moveY > 0) {
                    moveY = 0;
                }
                mFrame.setY(moveY);
            } else if (screenTop > yMax) {
                float triggerBottom = y + 100;
                if (triggerBottom > mDrawAreaObject.windowHeight - Math.abs(yMax - screenTop)) {
                    moveY = (int) (triggerBottom - mDrawAreaObject.windowHeight);
                    if (moveY < yMax) {
                        moveY = yMax;
                    } else if (moveY > 0) {
                        moveY = 0;
                    }
                    mFrame.setY(yMax - moveY);
                }
            }
        }

        if (mDrawAreaObject.windowLeft < 0) {
            float screenLeft = mFrame.getX();
            if (screenLeft < 0) {
                float triggerLeft = x - 100;
                if (triggerLeft < Math.abs(screenLeft)) {
                    moveX = (int) -triggerLeft;
                    if (moveX < xMax) {
                        moveX = xMax;
                    } else if (moveX > 0) {
                        moveX = 0;
                    }
                    mFrame.setX(moveX);
                    // A left-edge move returns at once, so the right-edge check runs only when no
                    // left move happened.
                    return;
                }
            }
            if (screenLeft > xMax) {
                float triggerRight = x + 100;
                if (triggerRight > mDrawAreaObject.windowWidth - Math.abs(xMax - screenLeft)) {
                    moveX = (int) (triggerRight - mDrawAreaObject.windowWidth);
                    if (moveX < xMax) {
                        moveX = xMax;
                    } else if (moveX > 0) {
                        moveX = 0;
                    }
                    mFrame.setX(xMax - moveX);
                }
            }
        }
    }

    /**
     * 初始化写板轨迹管理对象
     */
    public void initTrailsManage(String[] blockArray, String trailBlock) {
        // An empty note key discards any trails module. Otherwise an existing module is reused and
        // reconfigured. Orientation and device type come from mDrawAreaObject, so initDrawArea
        // should have completed first.
        String noteKey = mWhiteBoardInterface.getNoteKey();
        if (StringUtil.isEmpty(noteKey)) {
            //如果没有当前书写笔记信息,那么销毁轨迹管理对象
            if (mTrailsManageModule != null) {
                mTrailsManageModule.dispose();
                mTrailsManageModule = null;
            }
        } else {
            CLog.d("initTrailsManage " + noteKey);
            if (mTrailsManageModule == null) {
                mTrailsManageModule = new TrailsManageModule(getContext(), mDaoSession);
            }
            // The setters run before setup(noteKey), so the title, orientation, device type and
            // user id are already set when the note is set up. The block array is then applied by
            // initBlock.
            mTrailsManageModule.setTitle(mWhiteBoardInterface.getNewNoteName())
                    .setIsHorizontal(mDrawAreaObject.getIsHorizontal())
                    .setDeviceType(mDrawAreaObject.getDeviceType())
                    .setUserId(mWhiteBoardInterface.getCurrUserId())
                    .setup(noteKey)
                    .initBlock(blockArray)
                    .asyncSave(true);
            // A mismatch between the stored note and the current board is only reported to the
            // host. Setup continues either way.
            if (!mTrailsManageModule.checkNoteDeviceType()) {
                mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ERROR_DEVICE_TYPE, getTag());
            }
            if (!mTrailsManageModule.checkNoteDirection()) {
                mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ERROR_SCENE_TYPE, getTag());
            }
            // With no block given, the board opens the block the module returns from getLastBlock.
            if (TextUtils.isEmpty(trailBlock)) {
                mTrailBlock = mTrailsManageModule.getLastBlock();
            } else {
                mTrailBlock = trailBlock;
            }
            CLog.d("mTrailBlock:" + mTrailBlock);
        }
    }

    /**
     * 设置数据库操作对象
     */
    public void setDaoSession(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    /**
     * 设置画板的背景图像缩放类型<br/>
     * 默认值为CENTER_CROP<br/>
     * 如果绘图区已经初始化,将重新初始化绘图区
     * ({@link WhiteBoardView#initDrawArea()}}
     *
     * @param scaleType 缩放类型
     */
    public void setBoardScaleType(ImageView.ScaleType scaleType) {
        // Before the first layout, the new type is only stored and is applied by the first
        // initDrawArea. After layout it triggers an immediate recompute.
        if (scaleType != mBoardScaleType) {
            mBoardScaleType = scaleType;
            if (mIsDrawAreaComplete) {
                initDrawArea();
            }
        }
    }

    /**
     * 设置画板的背景颜色
     *
     * @param backgroundColor 背景颜色
     */
    public void setBoardBackgroundColor(int backgroundColor) {
        // Colors the frame behind all three layers, so it shows wherever the background image view
        // is transparent. mFrame exists only after initViews has fully run.
        mFrame.setDrawingCacheBackgroundColor(backgroundColor);
        mFrame.setBackgroundColor(backgroundColor);
        boardBgColor = backgroundColor;

    }

    /**
     * 设置画板的背景图片
     *
     * @param resid 图片资源id
     */
    public void setBoardBackgroundResource(int resid) {
        mFrame.setBackgroundResource(resid);
    }

    /**
     * 设置加载轨迹时是否忽略插图数据；如果设置为true,那么插图命令将不会执行
     *
     * @param ignorePhoto ignorePhoto：true是忽略，false 是不忽略
     */
    public void setLoadIgnorePhoto(boolean ignorePhoto) {
        mLoadIgnorePhoto = ignorePhoto;
    }

    /**
     * 获取绘图区绘制窗体
     *
     * @return 返回绘图区绘制窗体RelativeLayout
     */
    public View getDrawAreaView() {
        return mFrame;
    }

    /**
     * 获取绘图区绘制区域宽度
     *
     * @return 返回绘图区绘制区域宽度
     */
    public int getDrawAreaWidth() {
        return mDrawAreaObject.windowWidth;
    }

    /**
     * 获取绘图区绘制区域高度
     *
     * @return 返回绘图区绘制区域高度
     */
    public int getDrawAreaHeight() {
        return mDrawAreaObject.windowHeight;
    }

    public boolean getIsTrailsLoading() {
        return isTrailsLoading;
    }

    /**
     * Read-and-clear. After nextBlock creates a block, the first call returns true and the next
     * returns false.
     */
    public boolean getIsBlockUpdate() {
        boolean result = isBlockUpdate;
        isBlockUpdate = false;
        return result;
    }

    public void setIsBlockUpdate(boolean isBlockUpdate) {
        this.isBlockUpdate = isBlockUpdate;
    }

    /**
     * 获取当前是否处于图片编辑状态 <br/>
     *
     * @return 是否编辑状态
     */
    public boolean getIsPhotoEdit() {
        // An index of -1 means no photo is being edited.
        return mEditPhotoIndex >= 0;
    }

    public boolean getIsDrawAreaComplete() {
        return mIsDrawAreaComplete;
    }

    /**
     * 当前是否处于拍摄状态
     *
     * @return false:预览中 true:拍摄中
     */
    public boolean getIsPhotograph() {
        return mIsPhotograph;
    }

    /**
     * 返回当前板块中的插入的图片张数。
     *
     * @return 图片张数
     */
    public int getPhotoCount() {

        // Counts the children of the photo layer, so only photos currently shown for this block
        // are included.
        return mPhotoFrame.getChildCount();
    }

    /**
     * 获取数据笔记标识
     *
     * @return 当前笔记标识
     */
    public String getNoteKey() {
        return mTrailsManageModule != null ? mTrailsManageModule.getNoteKey() : null;
    }

    /**
     * 获取数据笔记名称
     *
     * @return 当前笔记名称
     */
    public String getNoteTitle() {
        NoteEntity noteEntity = getNoteEntity();
        return noteEntity != null ? noteEntity.getTitle() : null;
    }

    /**
     * Asks the trails module for the page recorded for the current block.
     */
    public int pageNumber() {
        return mTrailsManageModule.getPageFromDB(mTrailBlock);
    }

    public HashMap<Integer, String> getBlockKeyPageHash() {
        return mTrailsManageModule.getBlockAndPageHm();
    }


    public HashMap<String, Integer> getPagerNumberBlockKey(String block) {
        return mTrailsManageModule.getPagerKeyBlockKeyValue(block);
    }


    /**
     * 获取当前画板相关的笔记数据
     *
     * @return 返回数据笔记实体
     */
    public NoteEntity getNoteEntity() {
        return mTrailsManageModule != null ? mTrailsManageModule.getNoteEntity() : null;
    }

    /**
     * 当前笔记块数量
     */
    public int getBlockCount() {
        return mTrailsManageModule != null ? mTrailsManageModule.getBlockCount() : 0;
    }

    public int getBlockIndex() {

        // Returns -1 when there is no note or no current block.
        return mTrailsManageModule != null && !TextUtils.isEmpty(mTrailBlock) ? mTrailsManageModule.getBlockIndex(mTrailBlock) : -1;
    }

    public void updatePager(BlockEntity blockEntity) {
        mTrailsManageModule.updateBlockPage(blockEntity);
    }


    /**
     * 获取当前板块的后一个板块信息
     *
     * @param blockName 当前板块名称
     * @return 返回后一个板块名称
     */
    public String getNextBlock(String blockName) {
        String result = null;
        if (mTrailsManageModule != null) {
            result = mTrailsManageModule.getNextBlock(blockName);

        }
        return result;
    }


    /**
     * Appends a block after blockName, with 0L as the second argument, when none follows it.
     * isBlockUpdate is set only if the module returned a new block name.
     */
    public String getNextBlockAndCreate(String blockName) {
        String result = getNextBlock(blockName);
        //如果没有获取到后一个板块,那么就新建一个板块
        if (TextUtils.isEmpty(result)) {
            if (mTrailsManageModule != null) {
                result = mTrailsManageModule.appendBlock(blockName, 0L);

                isBlockUpdate = !TextUtils.isEmpty(result);
            }
        }
        return result;
    }


    public String getFrontBlock(String blockName) {
        return mTrailsManageModule != null ? mTrailsManageModule.getFrontBlock(blockName) : null;
    }


    /**
     * Same pattern as getNextBlockAndCreate, but the module inserts the new block before
     * blockName.
     */
    public String getFrontBlockAndCreate(String blockName) {
        String result = getFrontBlock(blockName);

        //如果没有获取到前一个板块,那么从前面加入一个新的板块
        if (TextUtils.isEmpty(result)) {
            if (mTrailsManageModule != null) {
                result = mTrailsManageModule.insertBlock(blockName);

                isBlockUpdate = !TextUtils.isEmpty(result);
            }
        }
        return result;
    }

    /**
     * 修改触摸书写模式
     *
     * @param enable true:触摸书写;false:触摸拖动绘制窗口
     */
    public void setIsTouchWrite(boolean enable) {
        mIsTouchWrite = enable;
    }

    /**
     * 修改轨迹书写方式
     *
     * @param isSmooth true:使用轨迹磨平(推荐);false:不使用轨迹磨平
     */
    public void setIsTouchSmooth(boolean isSmooth) {
        mIsTouchSmooth = isSmooth;
    }

    /**
     * 设置写板数据的存放/备份文件夹
     *
     * @param dir 文件夹路径
     */
    public void setDataSaveDir(String dir) {
        mDataSaveDir = dir;
    }

    /**
     * 返回当前笔记数据保存的位置
     *
     * @return 文件路径
     */
    public String getNoteDataSaveDir() {
        // Example: with mDataSaveDir "/data/board/" and note key "n1", the result is
        // "/data/board/n1/" if that folder exists, otherwise "/data/board/". The key is appended
        // directly, so mDataSaveDir needs a trailing separator.
        String result = mDataSaveDir + mWhiteBoardInterface.getNoteKey() + File.separator;
        if (!FileUtils.isDirectory(result)) {
            result = mDataSaveDir;
        }
        return result;
    }

    public void setTopInfoVisibility(int value) {
        // Sends a null message to the host regardless of the value given.
        mWhiteBoardInterface.onMessage(null, getTag());
    }

    public void setTopInfo(String message) {
        // If the host does not handle the message (onMessage returns false), a second onMessage
        // call with null follows.
        if (!mWhiteBoardInterface.onMessage(message, getTag())) {
            setTopInfoVisibility(VISIBLE);
        }
    }

    public void setTopRecordTime() {
        setTopInfoVisibility(VISIBLE);
    }

    /**
     * 获取当前时间位置
     *
     * @return 时间毫秒值
     */
    public long getRecordTime() {
        // Returns the time captured when initViews created mTimeShowDate.
        return mTimeShowDate.getTime();
    }

    /**
     * 设置默认快照保存文件夹
     *
     * @param snapshotDir 快照文件夹路径
     */
    public void setSaveSnapshotDir(String snapshotDir) {
        mSaveSnapshotDir = snapshotDir;
    }

    /**
     * 保存快照
     *
     * @param dstPath 保存路径
     */
    private void saveSnapshot(final String dstPath, final SaveBitmapCallback bitmapCallback) {
        // The Context is cast to Activity for the rationale check and the permission prompt, so
        // taking snapshots needs an Activity host.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getContext(), R.string.robotpen_permission_request, Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_SNAPSHOT);
        }
        // Capture runs on a new thread for each call. A bitmap is made only when the frame's
        // laid-out size equals the computed window size and both are positive; otherwise nothing
        // is written and the callback is not called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(dstPath)) {
                        Bitmap bitmap;
                        View canvas = getDrawAreaView();
                        CLog.startTimer("test");
                        if (canvas.getWidth() == getDrawAreaWidth()
                                && canvas.getHeight() == getDrawAreaHeight()
                                && getDrawAreaWidth() > 0
                                && getDrawAreaHeight() > 0
                                ) {
                            // RGB_565 keeps no alpha channel and uses two bytes per pixel.
                            bitmap = Bitmap.createBitmap(getDrawAreaWidth(), getDrawAreaHeight(), Bitmap.Config.RGB_565);
                            Canvas mCanvas = new Canvas(bitmap);

                            canvas.draw(mCanvas);

                            // The callback runs only when saveBitmap reports success. Any
                            // exception is printed and swallowed, so a failed capture is silent to
                            // the caller.
                            if (FileUtils.saveBitmap(BitmapHelper.AutoCrop(bitmap), dstPath)) {
                                bitmapCallback.saveSucc(dstPath);
                            }
                        }
                        CLog.endTimerP("test", "test");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * saveSucc is invoked on the capture thread, not the main thread, so UI work inside it must be
     * posted.
     */
    public interface SaveBitmapCallback {
        void saveSucc(String path);
    }

    private void createBitmap() {
        new ViewToImageUtil();
        ViewToImageUtil.generateImage((ViewGroup) getDrawAreaView(), getDrawAreaWidth(), getDrawAreaHeight(),
                new ViewToImageUtil.OnImageSavedCallback() {
            @Override
            public void onFinishCallback(String path) {
                CLog.d(path);
            }
        });
    }

    /**
     * 保存快照
     */
    public String saveSnapshot() {

        // Falls back to the external SD card root when no snapshot folder was set. The file name
        // comes from FileUtils.getDateFormatName. Writing happens on a background thread after
        // this method has returned.
        String saveDir = mSaveSnapshotDir != null ? mSaveSnapshotDir : FileUtils.getExternalSdCardPath() + "/";
        String dstPath = saveDir + FileUtils.getDateFormatName() + ".jpg";

        saveSnapshot(dstPath, new SaveBitmapCallback() {
            @Override
            public void saveSucc(String path) {

            }
        });
        return null;
    }

    /**
     * 保存画板数据快照,以当前画板数据块名附加字符'.jpg'命名
     */
    public void saveBlockSnapshot(SaveBitmapCallback bitmapCallback) {
        saveBlockSnapshot(false, bitmapCallback);
    }

    /**
     * 保存画板数据快照
     *
     * @param saveTemp true:除保存块快照外,还增加保存temp.jpg快照;false:只保存以块名命名的快照(*.jpg)
     */
    public void saveBlockSnapshot(boolean saveTemp, SaveBitmapCallback bitmapCallback) {
        // Needs a trails module, a data folder and a note key; otherwise nothing is saved. With
        // saveTemp set, two capture threads start, so the callback can fire twice, once for each
        // path.
        if (mTrailsManageModule != null
                && !TextUtils.isEmpty(mDataSaveDir)
                && !TextUtils.isEmpty(mWhiteBoardInterface.getNoteKey())) {

            if (saveTemp) {
                saveSnapshot(getNoteDataSaveDir() + "temp.jpg", bitmapCallback);
            }
            saveSnapshot(getNoteDataSaveDir() + mTrailBlock + ".jpg", bitmapCallback);
        }
    }

    /**
     * 设置图像是否可以编辑
     *
     * @param isEdit 如果值为true将会开始编辑,反正停止编辑
     */
    public void startPhotoEdit(boolean isEdit) {
        // Starting an edit selects the last child, the photo added most recently: with three
        // photos that is index 2. With no photos the index is -1, so edit mode does not begin.
        // ON_IMAGE_EDIT fires only when the state actually changes.
        if (getIsPhotoEdit() != isEdit) {
            setPhotoEditState(isEdit ? mPhotoFrame.getChildCount() - 1 : -1);
            if (!isEdit) {
                // Leaving edit mode reports a photo change, so the host sees the final photo
                // state.
                reportPhotoChange();
            }
            mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ON_IMAGE_EDIT, getTag());
        }
    }

    /**
     * 设置编辑图片缩放类型
     *
     * @param scaleType 图片缩放类型
     */
    public void setPhotoScaleType(ImageView.ScaleType scaleType) {
        if (getIsPhotoEdit()) {
            ((PhotoView) mPhotoFrame.getChildAt(mEditPhotoIndex)).setScaleType(scaleType);
        }
    }

    /**
     * 旋转当前编辑的插图,每次旋转90°
     *
     */
    public void currPhotoRotate90() {
        if (getIsPhotoEdit()) {
            ((PhotoView) mPhotoFrame.getChildAt(mEditPhotoIndex)).rotate90();
            reportPhotoChange();
        }
    }


    /**
     * 删除当前编辑图片,并且取消当前图片编辑状态
     *
     * @return 返回删除后剩余的插图数目
     */
    public int delCurrEditPhoto() {
        // The view is fetched before removal so its tag, the saved file name, can be given to
        // delPhotoTrails. Afterwards the last remaining photo becomes the edited one, or -1 when
        // none remain, which ends edit mode.
        if (getIsPhotoEdit()) {
            View photoView = mPhotoFrame.getChildAt(mEditPhotoIndex);
            mPhotoFrame.removeViewAt(mEditPhotoIndex);
            reportPhotoChange();
            if (mTrailsManageModule != null) {
                mTrailsManageModule.delPhotoTrails(mTrailBlock, (String) photoView.getTag());
            }
            mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ON_IMAGE_DELETE, getTag());

            setPhotoEditState(mPhotoFrame.getChildCount() - 1);
        }
        return getPhotoCount();
    }

    /**
     * 编辑插图事件处理函数
     */
    private View.OnClickListener mPhotoEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                int index = (int) v.getTag();
                setPhotoEditState(index);

            }
        }
    };

    /**
     * 设置编辑指定索引图片
     *
     * @param index 图片索引
     */
    private void setPhotoEditState(int index) {
        // Marks exactly one child as editing; -1 or an out-of-range index clears them all. Every
        // child of the photo layer is cast to PhotoView.
        mEditPhotoIndex = index;

        for (int i = 0; i < mPhotoFrame.getChildCount(); i++) {
            if (mEditPhotoIndex == i) {
                ((PhotoView) mPhotoFrame.getChildAt(i)).setIsEdit(true);
            } else {
                ((PhotoView) mPhotoFrame.getChildAt(i)).setIsEdit(false);
            }
        }
    }

    /**
     * 更新当前数据笔记的屏幕模式信息
     *
     * @param isHorizontal 横版模式
     */
    public void updateNoteIsHorizontal(boolean isHorizontal) {
        if (mTrailsManageModule != null) {
            mTrailsManageModule.updateNoteIsHorizontal(isHorizontal);
        }
    }

    /**
     * 从新根据WhiteBoardInterface参数加载数据
     */
    public void refreshBlock() {
        // Re-reads the note from the host with no block list and no block, so the module's last
        // block is opened. That block is then reloaded from storage.
        if (!isTrailsLoading) {
            CLog.d("refreshBlock");
            initTrailsManage((String[]) null, null);
            loadTrails();
        }
    }

    /**
     * 初始化写板数据管理对象,并且根据最后一个写板实体数据添加块
     * 开始读取块数据
     */
    public void beginBlock() {
        // Needs a completed layout. The same note key with the same device type only re-sends
        // TRAILS_COMPLETE and keeps the screen. Any other note triggers a full refresh.
        if (mIsDrawAreaComplete
                && !isTrailsLoading) {
            String noteKey = mWhiteBoardInterface.getNoteKey();
            CLog.d("beginBlock:" + noteKey);
            if (!TextUtils.isEmpty(noteKey)) {
                if (mTrailsManageModule != null
                        && noteKey.equals(mTrailsManageModule.getNoteKey())
                        && mTrailsManageModule.getNoteEntity().getDeviceType() == mWhiteBoardInterface.getDeviceType().getValue()
                        ) {
                    //不带加载重置画板
                    mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.TRAILS_COMPLETE, getTag());
                } else {
                    refreshBlock();
                }
            }
        }
    }

    /**
     * 当前块是否为第一块
     *
     * @return true:当前块为第一块；false:不是当前块
     */
    public boolean isFirstBlock() {
        if (!TextUtils.isEmpty(mTrailBlock) && mTrailsManageModule != null) {
            String firstBlock = mTrailsManageModule.getStartBlock();
            if (!TextUtils.isEmpty(firstBlock)) {
                return mTrailBlock.equals(firstBlock);
            }
        }
        return false;
    }

    /**
     * 当前块是否为最后一块
     *
     * @return true:当前块为最后一块；false:不是当前块
     */
    public boolean isLastBlock() {
        if (!TextUtils.isEmpty(mTrailBlock) && mTrailsManageModule != null) {
            String lastBlock = mTrailsManageModule.getEndBlock();
            if (!TextUtils.isEmpty(lastBlock)) {
                return mTrailBlock.equals(lastBlock);
            }
        }
        return false;
    }

    /**
     * 到达第一块
     *
     * @return 返回第一个板块的标识
     */
    public String firstBlock() {
        // toBlock switches and reloads the block. The block name is then read back from the switch
        // command it returns.
        if (!isTrailsLoading) {
            //获取第一个块
            mTrailBlock = toBlock(mTrailsManageModule.getStartBlock()).getBlock();
        } else {
            return null;
        }
        return mTrailBlock;
    }

    /**
     * 到达最后一块
     *
     * @return 返回最后一个板块的标识
     */
    public String lastBlock() {
        if (!isTrailsLoading) {
            //获取最后一个块
            mTrailBlock = toBlock(mTrailsManageModule.getEndBlock()).getBlock();
        } else {
            return null;
        }
        return mTrailBlock;
    }

    /**
     * 前进一个块,如果不存在后一个则创建新块
     *
     * @return 返回后一个板块标识
     */
    public String nextBlock() {
        if (!isTrailsLoading) {
            // May append a new block at the end; isBlockUpdate is then true.
            mTrailBlock = getNextBlockAndCreate(mTrailBlock);
            if (!TextUtils.isEmpty(mTrailBlock)) {
                //如果信息块发生变更,重新初始化轨迹
                toBlock(mTrailBlock);
            }
        } else {
            return null;
        }
        return mTrailBlock;
    }

    /**
     * 后退一个块,如果不存在前一个则创建新块
     *
     * @return 返回前一个板块标识
     */
    public String frontBlock() {
        if (!isTrailsLoading) {
            mTrailBlock = getFrontBlockAndCreate(mTrailBlock);
            if (!TextUtils.isEmpty(mTrailBlock)) {
                //如果信息块发生变更,重新初始化轨迹
                toBlock(mTrailBlock);
            }
        } else {
            return null;
        }
        return mTrailBlock;
    }

    /**
     * 创建一个新的板块
     *
     * @param index 板块插入参数
     * @return 返回创建的板块标识
     */
    public String insertBlock(int index) {
        // The index is passed to appendBlock as a long. The board switches to the new block only
        // if the module returned a name.
        if (!isTrailsLoading) {
            if (mTrailsManageModule != null
                    && !TextUtils.isEmpty(mTrailBlock)) {
                String result = mTrailsManageModule.appendBlock(mTrailBlock, (long) index);
                isBlockUpdate = !TextUtils.isEmpty(result);
                if (isBlockUpdate){
                    toBlock(result);
                }
                return result;
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 删除当前块
     *
     * @return 当且仅当删除成功返回true
     */
    public boolean delCurrBlock() {
        // The last remaining block cannot be deleted. After a deletion the board moves to the
        // block the module returns from getLastBlock and reloads it.
        if (!isTrailsLoading){
            if (mTrailsManageModule.getBlockCount() > 1) {
                mTrailsManageModule.delBlock(mTrailBlock);

                mTrailBlock = mTrailsManageModule.getLastBlock();
                isBlockUpdate = true;
                loadTrails();
                return true;
            }
        }else {
            return false;
        }
        return false;
    }

    /**
     * An index the module cannot resolve returns null, and the current block stays.
     */
    public TrailsEntity toBlock(int blockIndex) {
        if (mTrailsManageModule != null) {
            String result = mTrailsManageModule.getBlockForIndex(blockIndex);
            if (!TextUtils.isEmpty(result)) {
                return toBlock(result);
            }
        }
        return null;
    }

    /**
     * 切换到指定索引的板块
     *
     * @param blockName 板块名称
     */
    public TrailsEntity toBlock(String blockName) {
        // Switches and reloads locally first, then records the switch command for blockName.
        // Neighbour names go into the command's ext info as "front|next". Example: with blocks A,
        // B, C, switching to B gives "A|C", to A gives "|B", and a single block gives "|".
        toBlockSelf(blockName);
        TrailsEntity result = null;
        if (mTrailsManageModule != null) {
            //切换板块命令
            result = mTrailsManageModule.exeCommand(blockName, 2);
            //附加返回可以切换的前一块和后一块的命令
            String blockInfo = "";
            String block;
            if (!TextUtils.isEmpty(block = mTrailsManageModule.getFrontBlock(blockName))) {
                blockInfo += block;
            }
            blockInfo += "|";
            if (!TextUtils.isEmpty(block = mTrailsManageModule.getNextBlock(blockName))) {
                blockInfo += block;
            }
            result.setExtInfo(blockInfo);
        }

        return result;
    }

    /**
     * 清屏
     */
    public TrailsEntity cleanScreen() {
        // The screen is cleared locally before the command is recorded. ON_TRAILS_CLEAN fires even
        // without a trails module.
        cleanScreenSelf();
        TrailsEntity result = null;
        if (mTrailsManageModule != null) {
            result = mTrailsManageModule.exeCommand(mTrailBlock, 10);

        }
        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ON_TRAILS_CLEAN, getTag());
        return result;
    }

    /**
     * 去除插图
     */
    public TrailsEntity cleanPhoto() {
        // Unlike cleanScreen and cleanTrail, no ON_TRAILS_CLEAN event is sent here.
        cleanPhotoSelf();
        TrailsEntity result = null;
        if (mTrailsManageModule != null) {
            result = mTrailsManageModule.exeCommand(mTrailBlock, 11);

        }
        return result;
    }

    /**
     * 去除轨迹
     */
    public TrailsEntity cleanTrail() {
        // cleanTrailSelf sends the pen view the same code 13 that is recorded here.
        cleanTrailSelf();
        TrailsEntity result = null;
        if (mTrailsManageModule != null) {
            result = mTrailsManageModule.exeCommand(mTrailBlock, 13);

        }
        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ON_TRAILS_CLEAN, getTag());

        return result;
    }

    /**
     * 启动相机拍照
     *
     * @return true:调用成功；false:调用失败，如果由于相机权限原因导致失败，
     * 可以从新调用本函数进行拍照
     */
    public boolean photographStart() {
        // The runtime check applies only from Android M. The Context is cast to Activity for the
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission
                    .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                        Manifest.permission.CAMERA)) {
                    Toast.makeText(getContext(), R.string.robotpen_permission_request, Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA},
                        REQUEST_PERMISSION_CAMERA);
                return false;
            }
        }

        // The camera view is created once and added above the frame as a child of this layout.
        // Repeat calls only send ON_PHOTOGRAPH_START again.
        if (mPhotographView == null) {
            mPhotographView = new PhotographView(getContext());
            mPhotographView.setOnPhotographListener(onPhotographListener);
            initPhotographLayoutParams();
            addView(mPhotographView);
            mIsPhotograph = true;
        }
        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.ON_PHOTOGRAPH_START, getTag());
        return true;
    }

    /**
     * Any outcome closes the camera. A non-null bitmap is inserted into the current block through
     * insertPhoto(Bitmap), which does nothing while mIsWrite is false.
     */
    private PhotographView.OnPhotographListener onPhotographListener = new PhotographView.OnPhotographListener() {
        @Override
        public void onPhotographComplete(Bitmap bmp) {
            if (bmp != null) {
                insertPhoto(bmp);
            }
            photographClose();
        }
    };

    /**
     * 拍摄相片,调用结果在OnPhotographListener中返回
     */
    public boolean photographComplete() {
        // The result arrives later through onPhotographListener. Must follow a successful
        // photographStart, since mPhotographView is used directly.
        return mPhotographView.photograph();
    }

    /**
     * 取消拍摄
     */
    public void photographClose() {
        if (mPhotographView != null) {
            removeView(mPhotographView);
            mPhotographView.dispose();
            mPhotographView = null;
        }
        mIsPhotograph = false;
    }

    /**
     * 切换摄像头
     */
    public void photographRotate() {
        // Same precondition as photographComplete. The preview is re-laid out only when
        // rotateCamera reports that the camera was switched.
        if (mPhotographView.rotateCamera()) {
            initPhotographLayoutParams();
        }
    }

    /**
     * 初始化相机控件参数
     */
    private void initPhotographLayoutParams() {
        // Fits the camera preview into the board using FrameSizeUtil's default fit. In portrait,
        // the camera's height is used as the scene width and its width as the scene height.
        FrameSizeUtil sizeUtil = new FrameSizeUtil();
        sizeUtil.frameWidth = mDrawAreaObject.windowWidth;
        sizeUtil.frameHeight = mDrawAreaObject.frameHeight;
        sizeUtil.sceneWidth = mDrawAreaObject.getIsHorizontal() ? mPhotographView.getCameraWidth() : mPhotographView.getCameraHeight();
        sizeUtil.sceneHeight = mDrawAreaObject.getIsHorizontal() ? mPhotographView.getCameraHeight() : mPhotographView.getCameraWidth();

        sizeUtil.initWindowSize();

        LayoutParams layoutParams = new LayoutParams(sizeUtil.windowWidth, sizeUtil.windowHeight);
        mPhotographView.setLayoutParams(layoutParams);
    }

    /**
     * 将轨迹命令添加到加载轨迹队列中等待执行
     *
     * @param trailsCommand 轨迹命令
     */
    protected void addLoadTrailsQueue(TrailsEntity trailsCommand) {
        // A non-empty queue means loads are pending, so the command joins the end to keep order,
        // and the head starts if nothing is loading. With an empty queue the command loads
        // directly; if a load is running, loadTrails queues it.
        if (mTrailsQueue.size() > 0) {
            mTrailsQueue.add(trailsCommand);
            if (!isTrailsLoading) {
                //如果当前不再读取轨迹,从队列移除一个加载
                loadTrails(mTrailsQueue.remove(0), true);
            }
        } else {
            //如果轨迹队列中没有轨迹数据,直接加载当前写板实体显示的轨迹
            loadTrails(trailsCommand, true);
        }
    }

    /**
     * 加载轨迹数据(插图)
     */
    private void loadPhotoTrails(TrailsEntity loadCommand) {
        // The ext info holds a photo file name or a web address. Web photos are downloaded and
        // inserted. Local ones use the first point, a PhotoEntity, for position, size and
        // rotation. An existing view with the same tag is moved; otherwise a new view is built
        // from the saved file.
        if (loadCommand != null
                && !TextUtils.isEmpty(loadCommand.getExtInfo())) {
            String photoFileName = loadCommand.getExtInfo();
            if (photoFileName.startsWith("http://")
                    || photoFileName.startsWith("https://")) {
                //网络地址的插图
                insertPhotoSelf(photoFileName, loadCommand.getBlock(), false);
            } else {
                //插图数据
                List<PointEntity> loadPoints = loadCommand.getTrails();

                if (loadPoints != null
                        && loadPoints.size() > 0) {
                    //根据轨迹点位置插图
                    PhotoView photoView = mPhotoFrame.containsTag(photoFileName);
                    if (photoView != null) {
                        //移动符合坐标插图
                        trailMovePhotoView(photoView, (PhotoEntity) loadPoints.get(0));
                        reportPhotoChange();
                    } else {
                        //如果不存在插图,创建并添加图片
                        photoView = trailToPhotoView(photoFileName, (PhotoEntity) loadPoints.get(0));
                        if (photoView != null) {
                            mPhotoFrame.addView(photoView);
                            reportPhotoChange();
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据轨迹命令加载轨迹
     *
     * @param loadCommand 轨迹命令
     */
    public void loadTrails(TrailsEntity loadCommand, boolean isPlay) {
        // While a load is running the command is queued and replayed by loadTrailsComplete. Only
        // trail types 0 and 1 start a load. A local photo completes at once. A web photo leaves
        // completion to insertPhotoSelf, which ends the loading state when the download succeeds
        // or fails.
        if (!isTrailsLoading) {
            startPhotoEdit(false);
            if (!isPlay) {
                mPenDrawView.resetDirtyRect();
            }
            switch (loadCommand.getTrailType()) {
                case 0:
                    //书写轨迹
                    loadTrailsStart();
                    new LoadTrailsTask(loadCommand, isPlay, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case 1:
                    //插图
                    loadTrailsStart();
                    loadPhotoTrails(loadCommand);
                    String photoName = loadCommand.getExtInfo();
                    if (!TextUtils.isEmpty(photoName) && !photoName.startsWith("http://")
                            && !photoName.startsWith("https://")) {
                        loadTrailsComplete();
                    }
                    break;
            }
        } else {
            mTrailsQueue.add(loadCommand);
        }
    }


    /**
     * 从指定数据列表加载轨迹
     *
     * @param trails 轨迹列表
     */
    public void loadTrails(List<TrailsEntity> trails) {
        // Clears the screen and resets the dirty area before loading. The two-argument form keeps
        // the screen. While a load is running, a list is dropped rather than queued.
        loadTrails(trails, false, false);
    }

    public void loadTrails(List<TrailsEntity> trails, boolean isPlay) {
        loadTrails(trails, true, isPlay);
    }

    /**
     * 从指定数据列表加载轨迹,keepScreen为true时不清除当前屏幕
     *
     * @param trails 轨迹列表
     */
    public void loadTrails(List<TrailsEntity> trails, boolean keepScreen, boolean isPlay) {
        if (!isTrailsLoading) {
            startPhotoEdit(false);
            if (!keepScreen) {
                cleanScreenSelf();//清除当前屏幕数据
            }
            if (!isPlay) {
                mPenDrawView.resetDirtyRect();
            }
            loadTrailsStart();
            new LoadTrailsTask(trails, isPlay, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 读取当前显示块全部数据
     */
    public void loadTrails() {
        // Full reload of mTrailBlock. With neither a command nor a list, the task reads the
        // block's trails from the module itself.
        if (!isTrailsLoading) {
            startPhotoEdit(false);
            cleanScreenSelf();
            mPenDrawView.resetDirtyRect();

            loadTrailsStart();
            new LoadTrailsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public long backTrail() {
        // Removes one trail from the current block, reloads the whole block, and returns the value
        // the module reports.
        long time = mTrailsManageModule.delOneBlcokTrail(mTrailBlock);
        loadTrails();
        return time;
    }


    /**
     * 开始读取轨迹数据时,执行的事件处理函数
     */
    protected void loadTrailsStart() {
        // The flag is set before the event, so the host sees loading already active.
        isTrailsLoading = true;
        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.TRAILS_LOADING, getTag());

    }

    /**
     * 读取轨迹数据完成后,执行的事件处理函数
     */
    protected void loadTrailsComplete() {
        // The flag is cleared before the queue is drained, so the next queued command is accepted.
        // Each completion starts one command, and its own completion starts the next.
        isTrailsLoading = false;
        mWhiteBoardInterface.onEvent(cn.robotpen.views.widget.WhiteBoardView.BoardEvent.TRAILS_COMPLETE, getTag());

        //当队列中还有读取数据,在完成一个读取块后,进行下一个
        if (mTrailsQueue != null && mTrailsQueue.size() > 0) {
            loadTrails(mTrailsQueue.remove(0), true);
        }
    }

    /**
     * 初始化切换块提示信息
     */
    private void initBlockInfo() {
        if (mTrailsManageModule != null) {
            // One-based page text. Example: the first of three blocks gives "1 / 3". No current
            // block gives "0 / 3", since getBlockIndex returns -1.
            String result = (getBlockIndex() + 1) + " / " + getBlockCount();
            mWhiteBoardInterface.onPageInfoUpdated(result);
        }
    }

    /**
     * 切换到指定索引的板块
     *
     * @param blockName 板块名称
     */
    protected void toBlockSelf(String blockName) {
        // Without a trails module neither the current block nor the screen changes.
        if (mTrailsManageModule != null) {
            mTrailBlock = blockName;
            loadTrails();
        }
    }

    /**
     * 清除当前画板内容
     */
    public void cleanScreenSelf() {
        // Trails are cleared before photos, and each step sends its own status report to the host.
        cleanTrailSelf();
        cleanPhotoSelf();
    }

    /**
     * 清除轨迹数据
     */
    protected void cleanTrailSelf() {
        mPenDrawView.command(13);
        // Reported as pen-up, unless trails are loading.
        reportPenRouteStatus(false, 0, 0);
    }

    /**
     * 清除插图数据
     */
    protected void cleanPhotoSelf() {
        disposePhotoViews();
        reportPhotoChange();
    }

    /**
     * 设置画板(canvas)背景颜色
     *
     * @param color 颜色
     */
    protected void setBgColorSelf(int color) {
        // Colors the background image view, under the photo and pen layers, rather than the frame
        // that setBoardBackgroundColor colors.
        mBGImageView.setBackgroundColor(color);
        boardBgColor = color;
    }

    /**
     * 设置画板背景图
     *
     * @param uri 背景图片URI
     */
    protected void setBgPhotoSelf(Uri uri) {
        mBGImageView.setImageURI(uri);
    }

    /**
     * 设置画板背景图
     *
     * @param bmp 背景图片
     */
    protected void setBgPhotoSelf(Bitmap bmp) {
        mBGImageView.setImageBitmap(bmp);
    }

    /**
     * 设置画板背景图
     *
     * @param imgPath 背景图片路径
     */
    protected void setBgPhotoSelf(String imgPath) {
        // Glide loads the image asynchronously into the background view.
        Glide.with(getContext())
                .load(imgPath)
                .into(mBGImageView);
    }

    /**
     * 插入图片<br/>
     * 功能:将图片插入当前轨迹<br/>
     * 备注:使用本方法,需要当前轨迹信息不为空;同时会将插图与当前轨迹块绑定,完成保存<br/>
     *
     * @param bmp 图片
     * @return 如果insertPhotoSelf等于null, 插入图片操作失败
     */
    protected File insertPhotoSelf(Bitmap bmp) {
        return insertPhotoSelf(bmp, mTrailBlock);
    }

    /**
     * 插入图片<br/>
     * 功能:将图片插入当前轨迹;<br/>
     * 备注:使用本方法,需要当前轨迹信息不为空;同时会将插图与当前轨迹块绑定,完成保存<br/>
     *
     * @param bmp 图片
     * @param autoSave 是否进入插图编辑状态， true：进入
     * @return 如果insertPhotoSelf等于null, 插入图片操作失败
     */
    protected File insertPhotoSelf(Bitmap bmp,boolean autoSave) {
        // autoSave is passed as the isEdit argument, so it decides whether the new photo enters
        // edit mode. The file is named from the current time in milliseconds.
        return insertPhotoSelf(bmp, System.currentTimeMillis() + ".jpg", mTrailBlock,
                ImageView.ScaleType.CENTER_INSIDE, autoSave);
    }

    /**
     * 插入图片<br/>
     * 功能:将图片插入指定板块;操作中,完成插图与指定板块关联保存,同时保存原始插图和添加插图轨迹记录 <br/>
     * 本方法仅当插图板块和当前板块一致时才直接加入屏幕;如果不一致只将插图轨迹记录添加到指定板块中
     * <p/>
     * 使用提示:
     * 1. 如果只是将图片插入到当前轨迹书本,请使用{@link WhiteBoardView#insertPhotoSelf(Bitmap)}<br/>
     *
     * @param bmp      图片
     * @param blockKey 指定板块
     * @return 已经保存的图片文件
     */
    protected File insertPhotoSelf(Bitmap bmp, String blockKey) {
        // The file is named from the current time, and the new photo enters edit mode if it lands
        // on the current block.
        return insertPhotoSelf(bmp, System.currentTimeMillis() + ".jpg", blockKey);
    }

    /**
     * 插入图片<br/>
     * 功能:将图片插入指定板块;<br/>
     * 备注:同时会将插图与板块绑定,完成保存<br/>
     *
     * @param bmp          图片
     * @param savePathName 图片保存路径名称
     * @return 如果insertPhotoSelf等于null, 插入图片操作失败
     */
    protected File insertPhotoSelf(Bitmap bmp, String savePathName, String blockKey) {
        return insertPhotoSelf(bmp, savePathName, blockKey, ImageView.ScaleType.CENTER_INSIDE, true);
    }

    /**
     * 插入图片<br/>
     * 功能:将图片插入指定板块;原始图片文件通过绝对值路径或网络地址(http/https)读取<br/>
     * 备注:使用本方法,需要当前轨迹信息不为空;同时会将插图与当前轨迹块绑定,完成保存<br/>
     *
     * @param path 图片路径
     */
    protected void insertPhotoSelf(String path, final String block, final boolean autoSave) {
        // The downloading message is shown for both web and local paths and hidden again in each
        // branch.
        setTopInfo(WhiteBoardView.this.getContext().getString(R.string.robotpen_downloading));
        // A web address is first fetched into Glide's cache and then inserted from that file; a
        // failed fetch inserts nothing but still ends the loading state.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Glide.with(getContext()).load(path).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // The Glide cache file path is local, so the recursive call takes the decode
                    // branch.
                    insertPhotoSelf(resource.getPath(), block, autoSave);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    setTopInfoVisibility(GONE);
                    loadTrailsComplete();
                }
            });
            return;
        }
        // A local file is decoded synchronously on the caller's thread. A null bitmap makes
        // insertPhotoSelf return without inserting.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        setTopInfoVisibility(GONE);
        insertPhotoSelf(bmp, System.currentTimeMillis() + ".jpg", block, ImageView.ScaleType.CENTER_INSIDE, autoSave);
    }

    /**
     * 插入图片<br/>
     * 功能:将图片按指定大小和位置插入指定板块<br/>
     *
     * @param bmp          图片
     * @param savePathName 图片保存路径名称
     * @param blockKey     指定轨迹块标识
     * @param width        图片宽度,小于等于0时填满
     * @param height       图片高度,小于等于0时填满
     * @param x            图片x坐标
     * @param y            图片y坐标
     * @return 如果insertPhotoSelf等于null, 插入图片操作失败
     */
    protected File insertPhotoSelf(Bitmap bmp, String savePathName, String blockKey, ImageView.ScaleType scaleType,
            boolean isEdit, int width, int height, int x, int y) {
        // Same flow as the five-argument insertPhotoSelf, plus an explicit size and position:
        // width or height of 0 or less fills the frame, and the view is placed at (x, y).
        // loadTrailsComplete runs at the end whether or not the insert succeeded. This pairs it
        // with the loadTrailsStart in insertPhoto(String...).
        File result = null;
        if (bmp != null
                && mDrawAreaObject.windowWidth > 0
                && mDrawAreaObject.windowHeight > 0) {

            String localPath = getNoteDataSaveDir();
            File localFile;
            //将图像保存到本地
            if (!TextUtils.isEmpty(localPath)) {
                localFile = new File(localPath + savePathName);
                // An existing file of the same name is reused without rewriting. A failed save
                // clears savePathName, which skips the insert.
                if (!localFile.exists() && !FileUtils.saveBitmap(bmp, localPath + savePathName)) {
                    savePathName = null;
                }
            } else {
                savePathName = null;
                localFile = null;
            }

            if (!TextUtils.isEmpty(savePathName)) {
                // The rotation is read from the saved file, so a photo stored with an orientation
                // tag appears upright.
                int degree = BitmapUtil.readPictureDegree(localFile.getPath());
                //创建显示图像对象

                PhotoView imageView = new PhotoView(getContext(), bmp);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                        height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height));
                imageView.setRotate(degree);
                imageView.setLimitSize(mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight);
                imageView.setScaleType(scaleType);

                //设置图像位置
                imageView.setX(x);
                imageView.setY(y);

                //存储原始插图信息
                imageView.setTag(savePathName);

                imageView.setOnPhotoChangeListener(onPhotoChangeListener);

                //保存插图轨迹命令
                saveLocalPhoto(imageView, blockKey);

                initBlockInfo();

                //添加插图到当前视图展示,编辑插图状态
                if (mTrailBlock.equals(blockKey)) {
                    mPhotoFrame.addView(imageView);
                    startPhotoEdit(isEdit);
                } else {
                    //释放图像所占资源数据
                    imageView.release();
                    // After storing a photo in another block, the block-switch command (code 2, as
                    // toBlock uses) is recorded again for the current block.
                    mTrailsManageModule.exeCommand(mTrailBlock, 2);
                }
                result = localFile;
            }
        }
        loadTrailsComplete();
        return result;
    }

    /**
     * 插入图片<br/>
     * 功能:将图片插入指定板块<br/>
     * 范围:指定轨迹</br>
     * 备注:完成后将结束当前的轨迹加载状态<br/>
     *
     * @param bmp          图片
     * @param savePathName 图片保存路径名称
     * @param blockKey     指定轨迹块标识<br/>
     * @return 如果insertPhotoSelf等于null, 插入图片操作失败
     */
    protected File insertPhotoSelf(Bitmap bmp, String savePathName, String blockKey, ImageView.ScaleType scaleType, boolean isEdit) {
        // The bitmap is written into the note folder under savePathName unless such a file already
        // exists. The view fills the frame, the photo command is stored for blockKey, and the
        // photo appears only if blockKey is the current block. loadTrailsComplete always ends the
        // call.
        File result = null;
        if (bmp != null
                && mDrawAreaObject.windowWidth > 0
                && mDrawAreaObject.windowHeight > 0) {

            String localPath = getNoteDataSaveDir();
            File localFile;
            //将图像保存到本地
            if (!TextUtils.isEmpty(localPath)) {
                localFile = new File(localPath + savePathName);
                // Inserting the same Uri twice gives the same hash-based name, so the second
                // insert reuses the file already written.
                if (!localFile.exists() && !FileUtils.saveBitmap(bmp, localPath + savePathName)) {
                    savePathName = null;
                }
            } else {
                savePathName = null;
                localFile = null;
            }

            if (!TextUtils.isEmpty(savePathName)) {
                int degree = BitmapUtil.readPictureDegree(localFile.getPath());
                //创建显示图像对象

                PhotoView imageView = new PhotoView(getContext(), bmp);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setRotate(degree);
                imageView.setLimitSize(mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight);
                imageView.setScaleType(scaleType);

                //存储原始插图信息
                imageView.setTag(savePathName);

                imageView.setOnPhotoChangeListener(onPhotoChangeListener);

                //保存插图轨迹命令
                saveLocalPhoto(imageView, blockKey);

                initBlockInfo();

                //添加插图到当前视图展示,编辑插图状态
                if (mTrailBlock.equals(blockKey)) {
                    mPhotoFrame.addView(imageView);
                    startPhotoEdit(isEdit);
                } else {
                    //释放图像所占资源数据
                    imageView.release();
                    // The photo went into another block. Its view is released, and the switch
                    // command for the current block is recorded again.
                    mTrailsManageModule.exeCommand(mTrailBlock, 2);
                }
                result = localFile;
            }
        }
        loadTrailsComplete();
        return result;
    }

    /**
     * 根据轨迹点构造设备坐标点,不绘制也不生成轨迹记录和命令
     *
     * @param point 轨迹点
     */
    public void drawLine(PointEntity point, DeviceType deviceType, int penColor) {

        DevicePoint drawPoint = new DevicePoint();
        drawPoint.setOriginalX(point.getX());
        drawPoint.setOriginalY(point.getY());
        drawPoint.setIsHorizontal(mDrawAreaObject.getIsHorizontal());
        drawPoint.setDeviceType(deviceType);
    }

    /**
     * 绘制设备数据点到屏幕,并不生成轨迹记录和命令
     *
     * @param deviceType 设备类型
     * @param pointX     x像素坐标
     * @param pointY     y像素坐标
     * @param force      压感点参数
     * @param style      线段样式
     */
    public void drawDevicePoint(DeviceType deviceType, int pointX, int pointY, int force, byte style) {
        // Draws without smoothing, using pen color 0.
        drawDevicePoint(deviceType, pointX, pointY, force, style, false, 0);
    }

    public void drawDevicePoint(DeviceType deviceType, int pointX, int pointY, int force, byte style, int penColor) {
        drawDevicePoint(deviceType, pointX, pointY, force, style, false, penColor);
    }

    /**
     * 绘制设备数据点到屏幕,并不生成轨迹记录和命令
     *
     * @param deviceType 设备类型
     * @param pointX     x像素坐标
     * @param pointY     y像素坐标
     * @param force      压感点参数
     * @param style      线段样式
     * @param smooth     是否磨平，true是磨平
     * @param penColor   画笔颜色
     */
    public void drawDevicePoint(DeviceType deviceType, int pointX, int pointY, int force
            , byte style, boolean smooth, int penColor) {
        // Uses mIsWrite directly rather than isWrite, so device points are drawn during photo
        // editing too. Touch input, a rubber value above 0, or touch-write mode suppresses
        // drawing.
        if (mIsWrite && deviceType != DeviceType.TOUCH && mWhiteBoardInterface.getIsRubber() <= 0 && !isTouchWrite()) {
            mPenDrawView.drawDevicePoint(deviceType, pointX, pointY, force, style, smooth, penColor);
        }
    }

    /**
     * 设置黑板背景颜色
     *
     * @param color 颜色对象(Color对象)
     */
    public TrailsEntity setBgColor(int color) {
        // The color is applied on screen first. It is recorded for the current block only when a
        // note is set up; otherwise the result is null.
        setBgColorSelf(color);
        if (mTrailsManageModule != null) {
            return mTrailsManageModule.putBgColor(color);
        }
        return null;
    }

    /**
     * 设置黑板背景图片路径,返回本地图片路径
     * 功能描述:
     * 1. 将背景图片保存在本地笔记数据文件夹
     *
     * @param uri 背景图片路径
     * @return 已保存的图像文件
     */
    public File setBgPhoto(Uri uri) {
        // The Uri's content is copied into the note folder as its hashCode plus ".jpg", and that
        // name is attached to the current block. A null Uri records a null background for the
        // block. Without a module the image only shows on screen.
        File result = null;
        setBgPhotoSelf(uri);
        if (mTrailsManageModule != null) {
            if (uri != null) {
                String savePath = getNoteDataSaveDir();
                String saveName = uri.hashCode() + ".jpg";
                UriDecoder uriDecoder = UriDecoder.instance(getContext());
                result = uriDecoder.decodeToFile(uri, savePath, saveName);

                //将背景图片附加当前轨迹块
                mTrailsManageModule.putBgPhoto(mTrailBlock, saveName);
            } else {
                mTrailsManageModule.putBgPhoto(mTrailBlock, null);
            }
        }
        return result;
    }

    /**
     * 设置黑板背景图资源
     *
     * @param resId 背景资源id
     */
    public void setBgResource(int resId) {
        mBGImageView.setBackgroundResource(resId);
    }

    public void setBgScaleType(ImageView.ScaleType scaleType) {
        mBGImageView.setScaleType(scaleType);
    }

    /**
     * 插入一张图片
     *
     * @param imgPath 图片路径
     * @return 是否开始插入图片
     */
    public boolean insertPhoto(String imgPath) {
        // Returns true when the insert started, not when it finished. A web download or a failed
        // decode is reported later through the loading events.
        return insertPhoto(imgPath, mTrailBlock, true);
    }

    /**
     * 插入一张图片
     *
     * @param imgPath  图片路径
     * @param blockKey 指定板块标识
     * @param isEdit   是否进入插图编辑状态， true：进入
     * @return 是否开始插入图片
     */
    public boolean insertPhoto(String imgPath, String blockKey, boolean isEdit) {
        boolean isOk = false;
        if (mIsWrite && !TextUtils.isEmpty(imgPath)) {
            // Starts the loading state that insertPhotoSelf ends, on every path, through
            // loadTrailsComplete.
            loadTrailsStart();
            insertPhotoSelf(imgPath, blockKey, isEdit);
            isOk = true;
        }
        return isOk;
    }

    /**
     * 插入一张图片
     *
     * @param uri 图片uri
     * @return 返回插入位图的图片文件；插图失败返回null
     */
    public File insertPhoto(Uri uri) {
        if (mIsWrite && uri != null) {
            // Decoded with the window size as the target, then saved under the Uri's hash, so
            // repeat inserts of one Uri share a file.
            Bitmap bmp = BitmapUtil.safeDecodeStream(getContext(), uri, mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight);

            if (bmp != null) {
                return insertPhotoSelf(bmp, uri.hashCode() + ".jpg", mTrailBlock);
            }
        }
        return null;
    }

    /**
     * 插入当前位图图像
     *
     * @param bmp 位图
     * @return 返回位图文件
     */
    public File insertPhoto(Bitmap bmp) {
        if (mIsWrite && bmp != null) {
            return insertPhotoSelf(bmp);
        }
        return null;
    }

    public File insertPhoto(Bitmap bmp, boolean autoSave) {
        if (mIsWrite && bmp != null) {
            return insertPhotoSelf(bmp,autoSave);
        }
        return null;
    }


    public void setPenIcon(int penIconResId) {
        if (mPenDrawView != null) {
            mPenDrawView.setPenIcon(penIconResId);
        }
    }

    private PhotographView mPhotographView;

    /**
     * Three modes: a single command, a given list, or, when both are null, every trail of the
     * current block read from the module. The view is held weakly. Type-0 trails are drawn from
     * the worker thread into the pen view. Type-1 photos are published to the main thread.
     */
    private static class LoadTrailsTask extends AsyncTask<Void, TrailsEntity, Void> {

        TrailsEntity loadTrail = null;
        List<TrailsEntity> loadTrailList = null;
        boolean isPlay;
        private WeakReference<WhiteBoardView> mRef;

        LoadTrailsTask(TrailsEntity trail, boolean isPlay, WhiteBoardView whiteBoardView) {
            loadTrail = trail;
            this.isPlay = isPlay;
            mRef = new WeakReference<>(whiteBoardView);
        }

        LoadTrailsTask(WhiteBoardView whiteBoardView) {
            mRef = new WeakReference<>(whiteBoardView);
        }

        LoadTrailsTask(List<TrailsEntity> trails, boolean isPlay, WhiteBoardView whiteBoardView) {
            loadTrailList = trails;
            this.isPlay = isPlay;
            mRef = new WeakReference<>(whiteBoardView);
        }

        private void handlerTrailsEntity(TrailsEntity trail) {
            WhiteBoardView view = mRef.get();
            if (view == null) {
                return;
            }
            if (trail != null) {
                //如果板块标识不为空,忽略与当前标识不同的命令
                if (!TextUtils.isEmpty(view.mTrailBlock)) {
                    // When a current block is set, commands for any other block are skipped. With
                    // no current block, every command is handled.
                    if (!view.mTrailBlock.equals(trail.getBlock())) {
                        return;
                    }
                }

                switch (trail.getTrailType()) {
                    case 0:
                        view.mPenDrawView.drawTrailsPoint(trail, isPlay);
                        break;
                    case 1:
                        if (!view.mLoadIgnorePhoto) {
                            //在主线程中加载插图
                            publishProgress(trail);
                        }
                        break;
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            CLog.d("doInBackground");
            WhiteBoardView view = mRef.get();
            if (view == null) {
                return null;
            }
            try {

                //如果不存在轨迹数据,从写板实体数据库中读取轨迹数据
                if (loadTrail != null) {
                    // In single-command mode the list stays null, so the list loop below is
                    // skipped.
                    handlerTrailsEntity(loadTrail);
                } else if (loadTrailList == null &&
                        view.mTrailsManageModule != null) {
                    // Reads the block's trails from the module on the worker thread.
                    loadTrailList = view.mTrailsManageModule.getTrails(view.mTrailBlock);
                }
                if (loadTrailList != null && loadTrailList.size() > 0) {

                    CLog.d("initTrails size:" + loadTrailList.size());
                    for (TrailsEntity trails : loadTrailList) {
                        handlerTrailsEntity(trails);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(TrailsEntity... command) {
            CLog.d("onProgressUpdate");
            WhiteBoardView view = mRef.get();
            if (view == null) {
                return;
            }
            if (command != null && command.length > 0) {
                String photoName = command[0].getExtInfo();
                if (photoName != null && (photoName.startsWith("http://")
                        || photoName.startsWith("https://"))) {
                    // Inserting a web photo ends the loading state, so it waits in the queue
                    // until this task completes.
                    view.mTrailsQueue.add(command[0]);
                } else {
                    view.loadPhotoTrails(command[0]);
                }
            }
        }

        @Override
        protected void onPostExecute(Void params) {
            CLog.d("onPostExecute");
            WhiteBoardView view = mRef.get();
            if (view == null) {
                return;
            }
            if (view.mPenDrawView != null) {
                // Non-play loads push the drawn points to the canvas and send pen-up. Playback
                // leaves both to its caller.
                if (!isPlay) {
                    view.mPenDrawView.drawCanvas();
                    //执行笔抬起动作
                    view.reportPenRouteStatus(false, 0, 0);
                }
                view.initBlockInfo();
                // Ending the load also starts the next queued command, including any web photos
                // deferred in onProgressUpdate.
                view.loadTrailsComplete();
            }
        }
    }

    /**
     * Every change a PhotoView reports stores a fresh photo command for the current block.
     */
    private PhotoView.OnPhotoChangeListener onPhotoChangeListener = new PhotoView.OnPhotoChangeListener() {
        @Override
        public void change(PhotoView photo) {
            photoChangeHandler(photo);
        }
    };

    /**
     * 插图状态改变处理函数
     *
     * @param photoView 插图视图
     * @return 返回用于更改插图数据的轨迹实体数据
     */
    protected TrailsEntity photoChangeHandler(PhotoView photoView) {
        CLog.d(String.format("onPhotoChangeListener k:%1$s", photoView.getTag()));
        return saveLocalPhoto(photoView, mTrailBlock);
    }

    /**
     * 在屏幕上加载插图
     *
     * @param imageView 插图视图
     * @param point     轨迹实体
     */
    private void trailMovePhotoView(PhotoView imageView, PhotoEntity point) {
        // Turns a stored photo command back into screen space. The size is multiplied by the
        // window scale and the position is converted through DevicePoint into window pixels.
        // Example: a stored width of 400 at a window scale of 0.5 gives a 200 px wide image.
        if (point != null
                && mPenDrawView != null) {
            int imageWidth = (int) (point.getWidth() * mDrawAreaObject.getWindowScale());
            int imageHeight = (int) (point.getHeight() * mDrawAreaObject.getWindowScale());

            DevicePoint devicePoint = new DevicePoint();
            devicePoint.setDeviceType(mDrawAreaObject.getDeviceType());
            devicePoint.setIsHorizontal(mDrawAreaObject.getIsHorizontal());
            devicePoint.setOriginalX(point.getX());
            devicePoint.setOriginalY(point.getY());
            devicePoint.setWindowWidth(mDrawAreaObject.windowWidth);
            devicePoint.setWindowHeight(mDrawAreaObject.windowHeight);

            imageView.setRotate(point.getRotate());
            imageView.setImageSize((int) devicePoint.getWindowX(), (int) devicePoint.getWindowY(),
                    imageWidth, imageHeight, mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight);
        }
    }

    /**
     * 根据轨迹命令和插图文件名称生成插图视图
     *
     * @param imgPath 插图文件名称
     * @param point   轨迹实体
     * @return 插图视图
     */
    private PhotoView trailToPhotoView(String imgPath, PhotoEntity point) {
        // Builds a new photo view from a stored command, or returns null when the file cannot be
        // decoded or there is no pen view. Decoding is bounded by the scaled image size.
        PhotoView photoView = null;
        if (point != null
                && mPenDrawView != null) {
            int imageWidth = (int) (point.getWidth() * mDrawAreaObject.getWindowScale());
            int imageHeight = (int) (point.getHeight() * mDrawAreaObject.getWindowScale());

            DevicePoint devicePoint = new DevicePoint();
            devicePoint.setDeviceType(mDrawAreaObject.getDeviceType());
            devicePoint.setIsHorizontal(mDrawAreaObject.getIsHorizontal());
            devicePoint.setOriginalX(point.getX());
            devicePoint.setOriginalY(point.getY());
            devicePoint.setWindowWidth(mDrawAreaObject.windowWidth);
            devicePoint.setWindowHeight(mDrawAreaObject.windowHeight);

            if (!TextUtils.isEmpty(imgPath)) {
                // Only the part before the first "|" names the file. Example: "a.jpg|x" gives
                // "a.jpg", which also becomes the view's tag.
                imgPath = imgPath.split("\\|")[0];
            }
            // The path is built from mDataSaveDir and the note key directly, without
            // getNoteDataSaveDir's fallback folder.
            String imgUrl = "file://" + mDataSaveDir + mWhiteBoardInterface.getNoteKey() + "/" + imgPath;
            Bitmap bitmap = BitmapUtil.safeDecodeStream(getContext(), Uri.parse(imgUrl), imageWidth, imageHeight);
            if (bitmap == null) {
                return null;
            }

            photoView = new PhotoView(getContext(), bitmap);
            photoView.setTag(imgPath);
            photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setRotate(point.getRotate());
            photoView.setImageSize((int) devicePoint.getWindowX(), (int) devicePoint.getWindowY(),
                    imageWidth, imageHeight, mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight);
            photoView.setOnPhotoChangeListener(onPhotoChangeListener);
        }
        return photoView;
    }

    /**
     * 配置图片实体数据参数
     *
     * @param photo 图片
     * @return 生成并保存插图数据库的轨迹实体数据
     */
    private TrailsEntity saveLocalPhoto(PhotoView photo, String blockKey) {
        // Inverse of trailToPhotoView. The on-screen start point goes back to original device
        // coordinates, and the size is divided by the window scale. Example: a 200 px image at
        // scale 0.5 is stored as 400. Returns null without a trails module.
        TrailsEntity command = null;
        if (mTrailsManageModule != null) {
            DevicePoint devicePoint = new DevicePoint(mDrawAreaObject.getDeviceType(),
                    mDrawAreaObject.getIsHorizontal(), photo.getStartX(), photo.getStartY(),
                    mDrawAreaObject.windowWidth, mDrawAreaObject.windowHeight);

            command = mTrailsManageModule.putPhoto(blockKey, devicePoint.getOriginalX(), devicePoint.getOriginalY(),
                    photo.getImageWidth() / mDrawAreaObject.getWindowScale(),
                    photo.getImageHeight() / mDrawAreaObject.getWindowScale(),
                    photo.getRotate(), (String) photo.getTag());
        }
        return command;
    }

    public BlockEntity blockEnetity() {
        // Looks up the stored block entity for the current block key.
        return mTrailsManageModule.getblockByblockKey(mTrailBlock);
    }

}
