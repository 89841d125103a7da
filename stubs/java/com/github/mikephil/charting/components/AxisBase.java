/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): an axis: its range, how many labels, their spacing and texts. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private boolean centerAxisLabels = false;
    private boolean customAxisMin = false;
    private boolean customAxisMax = false;

    /** The range shown, set by the chart from its data unless fixed with setAxisMinimum/Maximum. */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    /** Where labels go, worked out by computeLabels. */
    public float[] mEntries = new float[0];

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    /** About how many labels to show (2 to 25). */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(count, 25));
        forceLabels = false;
    }

    /** With force, exactly count labels, evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    /** Whether labels sit in the middle between two steps rather than on them. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return customAxisMax;
    }

    /**
     * Sets the range from the data's minimum and maximum (a fixed minimum or maximum is kept) and
     * works out where the labels go.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        // A zero or inverted range is widened by 1 on one side here. The library widens only a
        // zero range, and by 1 on both sides.
        if (max <= min) {
            if (!customAxisMax) {
                max = min + 1f;
            } else {
                min = max - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        // The library's calculate only sets the range, and its axis renderer computes the labels.
        computeLabels();
    }

    private void computeLabels() {
        float range = mAxisMaximum - mAxisMinimum;
        List<Float> entries = new ArrayList<>();
        if (forceLabels) {
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                entries.add(mAxisMinimum + i * step);
            }
        } else {
            double interval = niceInterval(range / labelCount);
            if (granularityEnabled && interval < granularity) {
                interval = granularity;
            }
            double first = Math.ceil(mAxisMinimum / interval) * interval;
            if (centerAxisLabels) {
                first -= interval;
            }
            for (int k = 0; first + k * interval <= mAxisMaximum + interval * 1e-4 && k < 1000; k++) {
                double v = first + k * interval;
                float value = (float) (centerAxisLabels ? v + interval / 2 : v);
                if (value >= mAxisMinimum - interval * 1e-4 && value <= mAxisMaximum + interval * 1e-4) {
                    entries.add(value == 0f ? 0f : value);
                }
            }
        }
        mEntries = new float[entries.size()];
        for (int i = 0; i < mEntries.length; i++) {
            mEntries[i] = entries.get(i);
        }
    }

    /** rough rounded up to 1, 2, 5 or 10 times a power of ten. */
    private static double niceInterval(double rough) {
        if (rough <= 0 || Double.isNaN(rough) || Double.isInfinite(rough)) {
            return 1;
        }
        // The library rounds the step to one significant digit and lifts only a leading digit over
        // 5 to 10. This rounds up to 1, 2, 5 or 10, so a rough step of 3 gives 5 here but 3 in the
        // library.
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double normalized = rough / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    /** The label text at value. */
    public String getFormattedLabel(float value) {
        return getValueFormatter().getAxisLabel(value, this);
    }
}
