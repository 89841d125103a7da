/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): what a chart reads from a data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** The colour of the entry at index; the colours repeat when there are fewer. */
    int getColor(int index);

    int getColor();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    int getValueTextColor(int index);

    void setValueTextColor(int color);

    /** Text size of the values, in pixels. */
    float getValueTextSize();

    /** Text size of the values, in dp. */
    void setValueTextSize(float size);

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    MPPointF getIconsOffset();
}
