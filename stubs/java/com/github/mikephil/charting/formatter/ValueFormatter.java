/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): turns values into the texts drawn on a chart; subclasses override the kind they format. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    /** The text of a plain value; the others fall back on it. */
    public String getFormattedValue(float value) {
        // Uses a pattern here; MPAndroidChart's base class returns String.valueOf(value).
        return new DecimalFormat("###,###,##0.#").format(value);
    }

    /** The label of an axis at value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The value drawn with a bar. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    /** The value drawn with a slice; value is the percentage when the chart shows percentages. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
