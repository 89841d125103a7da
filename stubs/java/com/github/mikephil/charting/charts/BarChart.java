/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a bar chart with an x axis, left and right y axes, grid lines, value labels and grouped bars; a tap highlights a bar. It does not zoom. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawBarShadow;
    protected boolean mDrawValueAboveBar;
    protected boolean mDrawGridBackground;
    /** Whether a pinch zooms both ways at once; this stand-in does not zoom. */
    protected boolean mPinchZoomEnabled;

    private Paint mBarPaint;
    private Paint mShadowPaint;
    private Paint mHighlightPaint;
    private Paint mValuePaint;
    private Paint mAxisLabelPaint;
    private Paint mGridPaint;
    private Paint mAxisLinePaint;
    private Paint mGridBackgroundPaint;
    private float mTouchDownX;
    private float mTouchDownY;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mDrawValueAboveBar = true;
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setColor(Color.argb(120, 0, 0, 0));
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getBarData() {
        return mData;
    }

    /** Whether a grey bar is drawn behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Whether values go above the bars, or inside their top. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Places the data sets' bars side by side in groups from fromX (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            return;
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        if (mData.getEntryCount() == 0) {
            return;
        }
        // The x range is always padded by half a bar width on each side, which the library does
        // only after setFitBars(true). Both y axes also take the range of all data sets, where the
        // library gives each axis only the sets that depend on it.
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float labelHeight(AxisBase axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(YAxis axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        float width = 0;
        for (float value : axis.mEntries) {
            width = Math.max(width, mAxisLabelPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }

    @Override
    protected void calculateOffsets(RectF offsets) {
        calcMinMax();
        // The least room on each side is 10 dp here, where the library's default minimum offset is
        // 15 dp.
        float min = Utils.convertDpToPixel(10f);
        float left = min;
        float right = min;
        float top = min;
        float bottom = min;
        if (mAxisLeft.isEnabled() && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
        }
        if (mAxisRight.isEnabled() && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
        }
        if (mXAxis.isEnabled()) {
            float room = labelHeight(mXAxis) + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += room;
            } else {
                top += room;
            }
        }
        offsets.left += left;
        offsets.top += top;
        offsets.right += right;
        offsets.bottom += bottom;
    }

    private float pixelX(float x) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentLeft() + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * vp.contentWidth();
    }

    private float pixelY(float y) {
        ViewPortHandler vp = mViewPortHandler;
        // Every bar and value is placed on the left axis's scale, even when its data set depends
        // on the right axis, unlike the library.
        return vp.contentBottom() - (y - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * vp.contentHeight();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        ViewPortHandler vp = mViewPortHandler;
        RectF content = new RectF(vp.getContentRect());
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        float phaseY = mAnimator.getPhaseY();
        float half = mData.getBarWidth() / 2f;
        float zero = Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum));
        List<IBarDataSet> sets = mData.getDataSets();
        for (int j = 0; j < sets.size(); j++) {
            IBarDataSet set = sets.get(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                if (mDrawBarShadow) {
                    canvas.drawRect(left, content.top, right, content.bottom, mShadowPaint);
                }
                float top = pixelY(zero + (e.getY() - zero) * phaseY);
                float base = pixelY(zero);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mBarPaint);
                Highlight h = highlightOf(j, i);
                if (h != null) {
                    // The highlight is always translucent black here, ignoring a data set's
                    // highlight colour and alpha, which the library applies.
                    canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mHighlightPaint);
                    h.setDraw((left + right) / 2f, top);
                }
            }
        }
        canvas.restoreToCount(save);
        drawValues(canvas);
    }

    private Highlight highlightOf(int dataSetIndex, int entryIndex) {
        if (mIndicesToHighlight == null) {
            return null;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getEntryIndex() == entryIndex) {
                return h;
            }
        }
        return null;
    }

    private void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float zero = Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum));
        float gap = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(set.getValueTextSize());
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
                    continue;
                }
                float top = pixelY(zero + (e.getY() - zero) * phaseY);
                boolean up = e.getY() >= 0;
                float y;
                if (mDrawValueAboveBar) {
                    y = up ? top - gap - fm.descent : top + gap - fm.ascent;
                } else {
                    y = up ? top + gap - fm.ascent : top - gap - fm.descent;
                }
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(set.getValueFormatter().getBarLabel(e), x, y, mValuePaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        ViewPortHandler vp = mViewPortHandler;
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float lineX = left ? vp.contentLeft() : vp.contentRight();
        float textX;
        if (left == outside) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            textX = lineX - axis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            textX = lineX + axis.getXOffset();
        }
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        for (float value : axis.mEntries) {
            float y = vp.contentBottom() - (value - min) / (max - min) * vp.contentHeight();
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(vp.contentLeft(), y, vp.contentRight(), y, mGridPaint);
            }
            canvas.drawText(axis.getFormattedLabel(value), textX, y - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
        }
        canvas.drawLine(lineX, vp.contentTop(), lineX, vp.contentBottom(), mAxisLinePaint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        ViewPortHandler vp = mViewPortHandler;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? vp.contentBottom() : vp.contentTop();
        float textY = bottom ? lineY + mXAxis.getYOffset() - fm.ascent : lineY - mXAxis.getYOffset() - fm.descent;
        for (float value : mXAxis.mEntries) {
            float x = pixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, vp.contentTop(), x, vp.contentBottom(), mGridPaint);
            }
            canvas.drawText(mXAxis.getFormattedLabel(value), x, textY, mAxisLabelPaint);
        }
        canvas.drawLine(vp.contentLeft(), lineY, vp.contentRight(), lineY, mAxisLinePaint);
    }

    @Override
    protected List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        if (mData != null) {
            for (IBarDataSet set : mData.getDataSets()) {
                entries.add(new LegendEntry(set.getLabel(), set.getColor()));
            }
        }
        return entries;
    }

    /** The bar under the pixel (x, y), or null. */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasData() || !mViewPortHandler.getContentRect().contains(x, y)) {
            return null;
        }
        float half = mData.getBarWidth() / 2f;
        List<IBarDataSet> sets = mData.getDataSets();
        for (int j = 0; j < sets.size(); j++) {
            IBarDataSet set = sets.get(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Only a tap inside a bar's own horizontal span hits. A tap in a gap gives null
                // and so clears the highlight, while the library picks the nearest entry within
                // its maximum highlight distance.
                if (x >= pixelX(e.getX() - half) && x <= pixelX(e.getX() + half)) {
                    return new Highlight(e.getX(), e.getY(), j, i);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || !mHighLightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled here, and every other event is consumed, so the chart neither
        // drags nor flings as the library's touch listener does.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mTouchDownX) < slop && Math.abs(event.getY() - mTouchDownY) < slop) {
                    highlightTapped(getHighlightByTouchPoint(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }
}
