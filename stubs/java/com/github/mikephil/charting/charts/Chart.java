/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): the base of the chart views: data, legend, highlighted entries and their marker, the grow-in animation. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** Shown when the chart has no data. */
    private static final String NO_DATA_TEXT = "暂无数据";

    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    /**
     * The description is kept but never drawn here, while the library draws an enabled
     * description's text in the bottom-right corner.
     */
    protected Description mDescription;
    protected Legend mLegend;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mHighLightPerTapEnabled;
    /** Values are drawn only while the data has fewer entries than this. */
    protected int mMaxVisibleCount;
    /** Friction of a drag's slowing down; this stand-in keeps it but does not fling. */
    protected float mDragDecelerationFrictionCoef;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;

    protected Paint mInfoPaint;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Sets up the chart's parts; called by the constructors. */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        mViewPortHandler = new ViewPortHandler();
        mDescription = new Description();
        mLegend = new Legend();
        mHighLightPerTapEnabled = true;
        mMaxVisibleCount = 100;
        mDragDecelerationFrictionCoef = 0.9f;

        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data changed, so the chart works out its ranges again. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    /** Works out the value ranges from the data. */
    protected abstract void calcMinMax();

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The view drawn at a highlighted entry. */
    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** Highlights the given entries; null removes all highlights. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs != null && highs.length > 0 ? highs : null;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Whether a tap highlights the entry under it. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(newValue, 0.999f));
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    /** Grows the values in from nothing over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Whether values are drawn: only while there are fewer entries than the maximum. */
    protected boolean isDrawingValuesAllowed() {
        return mData != null && mData.getEntryCount() < mMaxVisibleCount;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        RectF offsets = new RectF(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
        addLegendOffsets(offsets);
        calculateOffsets(offsets);
        mViewPortHandler.restrainViewPort(offsets.left, offsets.top, offsets.right, offsets.bottom);
        drawChart(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    /** Adds the room the chart itself needs (axis labels and such) to offsets. */
    protected abstract void calculateOffsets(RectF offsets);

    /** Draws the data in the content rectangle of mViewPortHandler. */
    protected abstract void drawChart(Canvas canvas);

    /** The legend's entries: a label (may be null) and a colour each. */
    protected abstract List<LegendEntry> getLegendEntries();

    /** One line of the legend. */
    protected static class LegendEntry {
        final String label;
        final int color;

        public LegendEntry(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    private float legendFormSize() {
        return Utils.convertDpToPixel(mLegend.getFormSize());
    }

    private float legendEntryWidth(LegendEntry entry) {
        float width = legendFormSize();
        if (entry.label != null && !entry.label.isEmpty()) {
            width += Utils.convertDpToPixel(3f) + mLegendLabelPaint.measureText(entry.label);
        }
        return width;
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        return Math.max(legendFormSize(), fm.descent - fm.ascent);
    }

    /** Width and height of the legend, entries side by side or one under the other. */
    private float[] legendSize(List<LegendEntry> entries) {
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        float lineHeight = legendLineHeight();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float width = 0;
            for (LegendEntry entry : entries) {
                width = Math.max(width, legendEntryWidth(entry));
            }
            float height = entries.size() * lineHeight
                    + Math.max(0, entries.size() - 1) * Utils.convertDpToPixel(mLegend.getYEntrySpace());
            return new float[]{width, height};
        }
        float width = 0;
        for (LegendEntry entry : entries) {
            width += legendEntryWidth(entry);
        }
        width += Math.max(0, entries.size() - 1) * Utils.convertDpToPixel(mLegend.getXEntrySpace());
        return new float[]{width, lineHeight};
    }

    private void addLegendOffsets(RectF offsets) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) {
            return;
        }
        List<LegendEntry> entries = getLegendEntries();
        if (entries.isEmpty()) {
            return;
        }
        float[] size = legendSize(entries);
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
            float room = size[0] + mLegend.getXOffset();
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                offsets.left += room;
            } else {
                offsets.right += room;
            }
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsets.top += size[1] + mLegend.getYOffset();
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            offsets.bottom += size[1] + mLegend.getYOffset();
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<LegendEntry> entries = getLegendEntries();
        if (entries.isEmpty()) {
            return;
        }
        float[] size = legendSize(entries);
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case LEFT:
                x = mLegend.getXOffset();
                break;
            case RIGHT:
                x = getWidth() - mLegend.getXOffset() - size[0];
                break;
            default:
                x = (getWidth() - size[0]) / 2f;
                break;
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = mLegend.getYOffset();
                break;
            case BOTTOM:
                y = getHeight() - mLegend.getYOffset() - size[1];
                break;
            default:
                y = (getHeight() - size[1]) / 2f;
                break;
        }
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float lineHeight = legendLineHeight();
        float formSize = legendFormSize();
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float posX = x;
        float posY = y;
        for (LegendEntry entry : entries) {
            float centerY = posY + lineHeight / 2f;
            mLegendFormPaint.setColor(entry.color);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(posX + formSize / 2f, centerY, formSize / 2f, mLegendFormPaint);
            } else {
                canvas.drawRect(posX, centerY - formSize / 2f, posX + formSize, centerY + formSize / 2f, mLegendFormPaint);
            }
            if (entry.label != null && !entry.label.isEmpty()) {
                float textX = posX + formSize + Utils.convertDpToPixel(3f);
                canvas.drawText(entry.label, textX, centerY - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
            }
            if (vertical) {
                posY += lineHeight + Utils.convertDpToPixel(mLegend.getYEntrySpace());
            } else {
                posX += legendEntryWidth(entry) + Utils.convertDpToPixel(mLegend.getXEntrySpace());
            }
        }
    }

    /** Draws the marker at each highlighted entry that still exists. */
    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        // Markers are drawn here even when the highlight's point lies outside the content area,
        // while the library skips those.
        for (Highlight h : mIndicesToHighlight) {
            Entry e = entryFor(h);
            if (e == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
        }
    }

    /** The entry a highlight stands for, or null when the data no longer has it. */
    protected Entry entryFor(Highlight h) {
        // The entry is found by its index in the set, whereas the library's getEntryForHighlight
        // finds it by the highlight's x and y values.
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
        if (h.getEntryIndex() < 0 || h.getEntryIndex() >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(h.getEntryIndex());
    }

    /** Highlights h, or removes the highlight when h is null or already highlighted. */
    protected void highlightTapped(Highlight h) {
        // No OnChartValueSelectedListener is told of the change, unlike the library's tap
        // handling.
        if (h == null || (mIndicesToHighlight != null && mIndicesToHighlight.length == 1
                && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex()
                && mIndicesToHighlight[0].getEntryIndex() == h.getEntryIndex())) {
            highlightValues(null);
        } else {
            highlightValues(new Highlight[]{h});
        }
    }
}
