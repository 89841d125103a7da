/* Stand-in for the XUI library (com.xuexiang.xui): a ring that fills to a percentage, with the percentage in its middle, drawn on a Canvas. */
package com.xuexiang.xui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring's track is drawn whole; the arc from the top, clockwise, covers the progress (0 to
 * 100), coloured from the start colour to the end colour. startProgressAnimation runs the
 * progress from the start value to the end value.
 */
public class CircleProgressView extends View {

    /**
     * A fixed one second here, while XUI's view lets setProgressDuration change it.
     */
    private static final long ANIM_DURATION = 1000;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private int mTrackColor = Color.rgb(0xE0, 0xE0, 0xE0);
    private int mStartColor = Color.rgb(0x29, 0x9E, 0xE3);
    private int mEndColor = Color.rgb(0x29, 0x9E, 0xE3);
    private float mStartProgress;
    private float mEndProgress;
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float strokeWidth = 8 * density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public void setTrackColor(int color) {
        mTrackColor = color;
        invalidate();
    }

    public void setStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        mEndColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /** Where the animation starts, in percent; it is also shown until the animation runs. */
    public void setStartProgress(float startProgress) {
        mStartProgress = clamp(startProgress);
        mProgress = mStartProgress;
        invalidate();
    }

    /** Where the animation ends, in percent. */
    public void setEndProgress(float endProgress) {
        mEndProgress = clamp(endProgress);
    }

    public void startProgressAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mStartProgress, mEndProgress);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(100f, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);

        mTrackPaint.setColor(mTrackColor);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);

        mProgressPaint.setShader(new LinearGradient(mOval.left, mOval.top, mOval.right, mOval.bottom,
                mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mProgressPaint);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = mOval.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(Math.round(mProgress) + "%", mOval.centerX(), baseline, mTextPaint);
    }
}
