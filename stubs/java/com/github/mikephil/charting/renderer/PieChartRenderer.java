/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): draws a pie chart's slices, hole, centre text, values and labels (inside the slices, or outside on lines). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mValueLinePaint;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mCenterTextPaint;
    private final Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    /** The paint of the slices' labels. */
    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    /**
     * The gap between the slices of dataSet; none when only one slice has a value, as there is
     * nothing to part.
     */
    protected float getSliceSpace(IPieDataSet dataSet) {
        // Only the count of non-zero slices decides here; MPAndroidChart makes that check while
        // drawing, and its getSliceSpace can also drop the gap when the smallest slice is too
        // narrow for it.
        int visible = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            if (Math.abs(dataSet.getEntryForIndex(i).getY()) > 0f) {
                visible++;
            }
        }
        return visible <= 1 ? 0f : dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        float rotation = mChart.getRotationAngle();
        float phaseY = mAnimator.getPhaseY();
        int index = 0;
        for (IPieDataSet set : data.getDataSets()) {
            float spaceAngle = getSliceSpace(set) / (Utils.FDEG2RAD * Math.max(radius, 1f));
            for (int j = 0; j < set.getEntryCount(); j++, index++) {
                if (index >= drawAngles.length || drawAngles[index] <= 0f) {
                    continue;
                }
                float start = index == 0 ? 0f : absoluteAngles[index - 1];
                float sweep = drawAngles[index];
                float gap = Math.min(spaceAngle, sweep / 2f);
                mRenderPaint.setColor(set.getColor(j));
                // Each wedge runs to the centre and the hole is only painted over later by
                // drawExtras; MPAndroidChart cuts the hole out of each slice's path.
                c.drawArc(box, rotation + (start + gap / 2f) * phaseY, (sweep - gap) * phaseY, true, mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        if (data == null || indices == null) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        RectF box = mChart.getCircleBox();
        float rotation = mChart.getRotationAngle();
        float phaseY = mAnimator.getPhaseY();
        List<IPieDataSet> sets = data.getDataSets();
        for (Highlight h : indices) {
            if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
                continue;
            }
            IPieDataSet set = sets.get(h.getDataSetIndex());
            // The entry index comes from getEntryIndex plus the entries of earlier sets;
            // MPAndroidChart takes the slice index from the highlight's x value.
            int j = h.getEntryIndex();
            int index = j;
            for (int s = 0; s < h.getDataSetIndex(); s++) {
                index += sets.get(s).getEntryCount();
            }
            if (j < 0 || j >= set.getEntryCount() || index >= drawAngles.length) {
                continue;
            }
            float shift = set.getSelectionShift();
            RectF shifted = new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
            float start = index == 0 ? 0f : absoluteAngles[index - 1];
            mRenderPaint.setColor(set.getColor(j));
            c.drawArc(shifted, rotation + start * phaseY, drawAngles[index] * phaseY, true, mRenderPaint);

            double mid = Math.toRadians(rotation + (start + drawAngles[index] / 2f) * phaseY);
            float r = mChart.getRadius() + shift;
            h.setDraw(box.centerX() + r * (float) Math.cos(mid), box.centerY() + r * (float) Math.sin(mid));
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            float holeRadius = radius * mChart.getHoleRadius() / 100f;
            float transparentRadius = radius * mChart.getTransparentCircleRadius() / 100f;
            if (transparentRadius > holeRadius) {
                mTransparentCirclePaint.setColor(mChart.getTransparentCircleColor());
                // The alpha is used as set; MPAndroidChart scales it by the animator's x and y
                // phases.
                mTransparentCirclePaint.setAlpha(mChart.getTransparentCircleAlpha());
                c.drawCircle(box.centerX(), box.centerY(), transparentRadius, mTransparentCirclePaint);
            }
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), holeRadius, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            // Lines are split only at newlines, with no wrapping; MPAndroidChart lays the centre
            // text out with a StaticLayout that wraps it to the hole.
            String[] lines = text.toString().split("\n");
            Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float y = box.centerY() - lines.length * lineHeight / 2f - fm.ascent;
            for (String line : lines) {
                c.drawText(line, box.centerX(), y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    /**
     * Draws each slice's value (formatted by the data set's formatter) and label, inside the slice
     * at the middle of the ring, or outside at the end of a two-part line.
     */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float rotation = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseY = mAnimator.getPhaseY();
        float holePercent = mChart.getHoleRadius() / 100f;
        float labelRadius = mChart.isDrawHoleEnabled() ? radius - (radius - radius * holePercent) / 2f : radius * 0.64f;
        float ySum = data.getYValueSum();
        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();
        int index = 0;
        for (IPieDataSet set : data.getDataSets()) {
            boolean drawValues = set.isDrawValuesEnabled();
            if (!drawValues && !drawEntryLabels) {
                index += set.getEntryCount();
                continue;
            }
            applyValueTextStyle(set);
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
            mValueLinePaint.setColor(set.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
            for (int j = 0; j < set.getEntryCount(); j++, index++) {
                if (index >= drawAngles.length) {
                    break;
                }
                PieEntry e = set.getEntryForIndex(j);
                float start = index == 0 ? 0f : absoluteAngles[index - 1];
                float angle = rotation + (start + drawAngles[index] / 2f) * phaseY;
                // A zero sum falls back on the raw value here; MPAndroidChart divides by the sum
                // regardless.
                float value = mChart.isUsePercentValuesEnabled() && ySum != 0f ? e.getY() / ySum * 100f : e.getY();
                String valueText = set.getValueFormatter().getPieLabel(value, e);
                String label = drawEntryLabels ? e.getLabel() : null;
                float cos = (float) Math.cos(angle * Utils.FDEG2RAD);
                float sin = (float) Math.sin(angle * Utils.FDEG2RAD);

                boolean valueOutside = drawValues && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean labelOutside = label != null && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                if (valueOutside || labelOutside) {
                    // Lengths here are fractions of the radius, with part 2 scaled by |cos|;
                    // MPAndroidChart measures from the label radius, scales part 2 by |sin|, and
                    // starts the line partway across the ring when there is a hole.
                    float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float elbow = (1f + set.getValueLinePart1Length()) * radius;
                    float part2 = set.getValueLinePart2Length() * radius;
                    if (set.isValueLineVariableLength()) {
                        part2 *= Math.abs(cos);
                    }
                    float x1 = center.x + lineStart * cos;
                    float y1 = center.y + lineStart * sin;
                    float x2 = center.x + elbow * cos;
                    float y2 = center.y + elbow * sin;
                    boolean right = cos >= 0;
                    float x3 = right ? x2 + part2 : x2 - part2;
                    if (set.getValueLineColor() != ColorTemplate.COLOR_NONE) {
                        c.drawLine(x1, y1, x2, y2, mValueLinePaint);
                        c.drawLine(x2, y2, x3, y2, mValueLinePaint);
                    }
                    float textX = right ? x3 + Utils.convertDpToPixel(2f) : x3 - Utils.convertDpToPixel(2f);
                    Paint.Align align = right ? Paint.Align.LEFT : Paint.Align.RIGHT;
                    mValuePaint.setTextAlign(align);
                    if (valueOutside && labelOutside) {
                        drawValue(c, valueText, textX, y2, set.getValueTextColor(j));
                        getPaintEntryLabels().setTextAlign(align);
                        drawEntryLabel(c, label, textX, y2 + lineHeight);
                    } else if (valueOutside) {
                        drawValue(c, valueText, textX, y2 + lineHeight / 2f, set.getValueTextColor(j));
                    } else {
                        getPaintEntryLabels().setTextAlign(align);
                        drawEntryLabel(c, label, textX, y2 + lineHeight / 2f);
                    }
                }

                boolean valueInside = drawValues && set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean labelInside = label != null && set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE;
                if (valueInside || labelInside) {
                    float x = center.x + labelRadius * cos;
                    float y = center.y + labelRadius * sin;
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    getPaintEntryLabels().setTextAlign(Paint.Align.CENTER);
                    if (valueInside && labelInside) {
                        drawValue(c, valueText, x, y, set.getValueTextColor(j));
                        drawEntryLabel(c, label, x, y + lineHeight);
                    } else if (valueInside) {
                        drawValue(c, valueText, x, y + lineHeight / 2f, set.getValueTextColor(j));
                    } else {
                        drawEntryLabel(c, label, x, y + lineHeight / 2f);
                    }
                }
            }
        }
        MPPointF.recycleInstance(center);
    }

    /** Draws a slice's label at (x, y). */
    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }
}
