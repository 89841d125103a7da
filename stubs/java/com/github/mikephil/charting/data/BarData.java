/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): the bar series of a bar chart, the bar width, and the placing of series side by side in groups. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Width of each bar in x-axis units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * The x-axis width of one group: each data set's bar with its space, plus the space between
     * groups.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Places the n-th entries of all data sets side by side as the n-th group, the groups one after
     * the other from fromX. Each group starts with half the group space, then each bar centred in its
     * bar width plus bar space, then the other half of the group space. The entries' x values are
     * changed.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Any number of data sets is accepted here; MPAndroidChart throws when fewer than two are
        // held, and recalculates the data's bounds after grouping.
        int groups = 0;
        for (IBarDataSet set : mDataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x + barSpace / 2f + barWidth / 2f);
                }
                x += barWidth + barSpace;
            }
        }
    }
}
