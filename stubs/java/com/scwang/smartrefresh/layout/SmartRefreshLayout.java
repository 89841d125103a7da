/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a plain ViewGroup that wraps its content, pulls a header down to refresh and a footer up to load more, and calls its listener. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child (the view declared inside it in the layout). Pulling down when the
 * content is at its top shows the header; released past the header's height it starts a refresh
 * (onRefresh). Pulling up when the content is at its end shows the footer; released past the
 * footer's height it starts a load-more (onLoadMore). finishRefresh and finishLoadMore end them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Pulled distance is half the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private View mFooterView;
    private View mContentView;

    private OnRefreshLoadMoreListener mListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;

    private int mState = STATE_IDLE;
    private float mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = new MaterialHeader(context);
        }
        mHeaderView = mRefreshHeader.getView();
        mFooterView = createFooter(context);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    private static View createFooter(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout footer = new FrameLayout(context);
        footer.setMinimumHeight((int) (50 * density));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        footer.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return footer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    /** Adds the header and footer after the content so that they draw over it. */
    private void ensureHeaderAndFooter() {
        if (mHeaderView.getParent() == null) {
            addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooterView.getParent() == null) {
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View getContentView() {
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    // ---- RefreshLayout ----

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        applyOffset();
    }

    @Override
    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    @Override
    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    @Override
    public void autoRefresh() {
        // Runs after the caller's current step (e.g. onCreate) has finished, as a pull would.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_IDLE) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        // The header closes as soon as finishRefresh is called in this stub. SmartRefreshLayout's
        // no-argument finishRefresh instead delays the close until the refresh has been shown for
        // about 300 ms.
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            mRefreshHeader.onRefreshFinished();
            animateOffsetTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mRefreshHeader.onRefreshStarted();
        animateOffsetTo(mHeaderView.getMeasuredHeight());
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateOffsetTo(-mFooterView.getMeasuredHeight());
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    // ---- offset ----

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (mHeaderView == null) {
            // Still being built: the header creator may set options before the header exists.
            return;
        }
        View content = getContentView();
        mHeaderView.setTranslationY(Math.max(0f, mOffset));
        mFooterView.setTranslationY(Math.min(0f, mOffset));
        if (content != null) {
            if (mOffset > 0) {
                content.setTranslationY(mEnableHeaderTranslationContent ? mOffset : 0f);
            } else {
                content.setTranslationY(mOffset);
            }
        }
        int headerHeight = mHeaderView.getMeasuredHeight();
        if (mOffset > 0 && headerHeight > 0 && mState != STATE_REFRESHING) {
            mRefreshHeader.onPulling(mOffset / headerHeight);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
            }
        });
        mAnimator.start();
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureHeaderAndFooter();
        int width = 0;
        int height = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        int freeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(innerWidth, freeHeight);
        mFooterView.measure(innerWidth, freeHeight);
        if (content != null && content.getVisibility() != GONE) {
            int innerHeight = height - getPaddingTop() - getPaddingBottom();
            if (content.getMeasuredHeight() != innerHeight || content.getMeasuredWidth()
                    != width - getPaddingLeft() - getPaddingRight()) {
                content.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int headerHeight = mHeaderView.getMeasuredHeight();
        mHeaderView.layout(left, top - headerHeight, right, top);
        mFooterView.layout(left, bottom, right, bottom + mFooterView.getMeasuredHeight());
        // A refresh started before the first layout opens the header now that it has a height.
        if (mAnimator == null) {
            if (mState == STATE_REFRESHING) {
                mOffset = headerHeight;
            } else if (mState == STATE_LOADING) {
                mOffset = -mFooterView.getMeasuredHeight();
            }
        }
        applyOffset();
    }

    // ---- touch ----

    private boolean isContentDisabled() {
        return (mState == STATE_REFRESHING && mDisableContentWhenRefresh)
                || (mState == STATE_LOADING && mDisableContentWhenLoading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isContentDisabled()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                if (mDragging) {
                    float dy = (ev.getY() - mDownY) * DRAG_RATE;
                    if (mState == STATE_PULL_DOWN) {
                        // The pull tracks the finger linearly and stops at twice the header's
                        // height. SmartRefreshLayout instead damps the pull once it passes the
                        // header and by default lets it reach 2.5 header heights.
                        setOffset(Math.min(Math.max(0f, dy), mHeaderView.getMeasuredHeight() * 2f));
                    } else if (mState == STATE_PULL_UP) {
                        setOffset(Math.max(Math.min(0f, dy), -mFooterView.getMeasuredHeight() * 2f));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (mState == STATE_PULL_DOWN && released && mHeaderView.getMeasuredHeight() > 0
                            && mOffset >= mHeaderView.getMeasuredHeight()) {
                        startRefresh();
                    } else if (mState == STATE_PULL_UP && released && mFooterView.getMeasuredHeight() > 0
                            && -mOffset >= mFooterView.getMeasuredHeight()) {
                        startLoadMore();
                    } else {
                        mState = STATE_IDLE;
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull when the finger has moved past the slop and the content can't scroll that way. */
    private void startDragIfPulled(MotionEvent ev) {
        if (mState != STATE_IDLE) {
            return;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        View content = getContentView();
        if (dy > 0 && mEnableRefresh && (content == null || !canScroll(content, -1, mDownX, mDownY))) {
            mState = STATE_PULL_DOWN;
            mDragging = true;
        } else if (dy < 0 && mEnableLoadMore && (content == null || !canScroll(content, 1, mDownX, mDownY))) {
            mState = STATE_PULL_UP;
            mDragging = true;
        }
        if (mDragging) {
            // The pull is measured from where it began.
            mDownY = ev.getY();
        }
    }

    /** Whether the view, or a child of it under the touch point, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
