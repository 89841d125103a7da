/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a pie (or ring) chart with centre text and slice labels; a drag turns it and a tap highlights a slice. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private final RectF mCircleBox = new RectF();
    private float mRadius;
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 105;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;

    private float mTouchDownX;
    private float mTouchDownY;
    private float mTouchStartAngle;
    private boolean mRotating;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        int count = mData.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = 0f;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                sum += Math.abs(set.getEntryForIndex(j).getY());
            }
        }
        int index = 0;
        float total = 0f;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++, index++) {
                float angle = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / sum * 360f;
                mDrawAngles[index] = angle;
                total += angle;
                mAbsoluteAngles[index] = total;
            }
        }
    }

    @Override
    protected void calculateOffsets(RectF offsets) {
        float min = Utils.convertDpToPixel(5f);
        offsets.left += min;
        offsets.top += min;
        offsets.right += min;
        offsets.bottom += min;
    }

    /** Sets the circle in the middle of the content, leaving room for outside labels and for a highlighted slice. */
    private void calcCircle() {
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float shift = 0f;
        boolean outside = false;
        for (IPieDataSet set : mData.getDataSets()) {
            shift = Math.max(shift, set.getSelectionShift());
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                    || (mDrawEntryLabels && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)) {
                outside = true;
            }
        }
        // The shrink to 70% for outside labels is particular to this stub. Here the selection
        // shift is taken off only when tap highlighting is on, while the library always insets the
        // circle by the data set's selection shift.
        if (outside) {
            radius *= 0.7f;
        }
        if (mHighLightPerTapEnabled) {
            radius -= shift;
        }
        mRadius = Math.max(radius, 0f);
        mCircleBox.set(content.centerX() - mRadius, content.centerY() - mRadius,
                content.centerX() + mRadius, content.centerY() + mRadius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcCircle();
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }

    @Override
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        if (mData != null) {
            for (IPieDataSet set : mData.getDataSets()) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    entries.add(new LegendEntry(set.getEntryForIndex(j).getLabel(), set.getColor(j)));
                }
            }
        }
        return entries;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    /** The centre of the pie, from the MPPointF pool. */
    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float getRadius() {
        return mRadius;
    }

    /** The angle of each slice, in degrees. */
    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    /** The angle at the end of each slice, counted from the first, in degrees. */
    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /** Whether a drag turns the pie. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    /** Alpha (0 to 255) of the see-through ring around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    /** Radius of the see-through ring, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    /**
     * This is always true, because this stub has no setter; the library has setDrawEntryLabels.
     */
    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        ((PieChartRenderer) mRenderer).getPaintEntryLabels().setColor(color);
    }

    /** Size of the slice labels, in dp. */
    public void setEntryLabelTextSize(float size) {
        ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
    }

    /** Whether values are shown as percentages of the sum. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /** The angle of (x, y) around the centre, in degrees clockwise from 3 o'clock. */
    private float angleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        return (float) ((angle + 360.0) % 360.0);
    }

    /** The slice under (x, y), or null. */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasData()) {
            return null;
        }
        float distance = (float) Math.hypot(x - mCircleBox.centerX(), y - mCircleBox.centerY());
        // A tap in the hole gives no slice here. The library checks only the outer radius, so a
        // tap in the hole still picks the slice at that angle.
        if (distance > mRadius || (mDrawHole && distance < mRadius * mHoleRadiusPercent / 100f)) {
            return null;
        }
        float phaseY = mAnimator.getPhaseY();
        if (phaseY <= 0f) {
            return null;
        }
        float angle = ((angleForPoint(x, y) - mRotationAngle) % 360f + 360f) % 360f / phaseY;
        int index = 0;
        List<IPieDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IPieDataSet set = sets.get(s);
            for (int j = 0; j < set.getEntryCount(); j++, index++) {
                if (index < mAbsoluteAngles.length && mAbsoluteAngles[index] > angle) {
                    return new Highlight(index, set.getEntryForIndex(j).getY(), s, j);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || (!mRotationEnabled && !mHighLightPerTapEnabled)) {
            return super.onTouchEvent(event);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                mTouchStartAngle = angleForPoint(event.getX(), event.getY()) - mRotationAngle;
                mRotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRotationEnabled && (mRotating || Math.hypot(event.getX() - mTouchDownX, event.getY() - mTouchDownY) > slop)) {
                    mRotating = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setRotationAngle(angleForPoint(event.getX(), event.getY()) - mTouchStartAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mRotating && mHighLightPerTapEnabled) {
                    highlightTapped(getHighlightByTouchPoint(event.getX(), event.getY()));
                }
                // Rotation ends on release here, while the library by default keeps turning after
                // a drag and slows down.
                mRotating = false;
                return true;
            default:
                return true;
        }
    }
}
