/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a vertical axis of a bar chart, left or right. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Whether the labels are drawn beside the data area or inside it. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spacePercentTop = 10f;
    private float spacePercentBottom = 10f;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** Room left above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spacePercentTop = percent;
    }

    /**
     * Sets the range from the data, leaving the top and bottom room (a fixed minimum or maximum is
     * kept).
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            // Equal bounds widen the range to max(1, |dataMax|) here; MPAndroidChart instead moves
            // each bound out by 1.
            range = Math.max(1f, Math.abs(dataMax));
        }
        super.calculate(dataMin - range * spacePercentBottom / 100f, dataMax + range * spacePercentTop / 100f);
    }
}
