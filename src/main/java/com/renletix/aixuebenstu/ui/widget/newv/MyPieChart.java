/*
 * A PieChart whose init lets the library set up first and then swaps in MyPieChartRenderer, so
 * value and label drawing use that renderer while all other chart behavior is inherited.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class MyPieChart extends PieChart {
    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new MyPieChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
