/*
 * Spinner view. A ValueAnimator turns startAngle once round per second, and each update redraws a
 * 270-degree arc at that angle. The animator runs only while the view is attached and visible; the
 * attach, detach and visibility callbacks start and stop it. cancel stops it and hides the view.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的转圈进度，显示时转动，cancel 后停止
 */
public class EasyProgress extends View {

    private Paint paint;
    private RectF rectF = new RectF();
    private float startAngle = 0;
    private ValueAnimator animator;

    public EasyProgress(Context context) {
        super(context);
        init();
    }

    public EasyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EasyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Called for changes to this view or an ancestor. Any state other than visible stops the
        // spin.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        // A running animator is kept, so repeated attach and visibility calls do not start a
        // second one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            // Dropped after cancel so that start builds a fresh animator next time.
            animator = null;
        }
    }

    /**
     * 停止转动并隐藏
     */
    public void cancel() {
        stop();
        // Setting GONE also runs onVisibilityChanged, which finds the animator already gone.
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        // For example, a 100 by 80 view without padding and an 8 px stroke gives size 72, left 14
        // and top 4, so the arc is centred along the longer side.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        rectF.set(left, top, left + size, top + size);
        // A 270-degree sweep leaves a quarter of the circle empty, which makes the turning
        // visible.
        canvas.drawArc(rectF, startAngle, 270, false, paint);
    }
}
