/*
 * Chart marker that shows the highlighted entry's y value in the text view from the given layout.
 * The chart calls refreshContent with the selected entry, then uses getOffset to place the marker
 * relative to the touched point.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.renletix.aixuebenstu.R;

/**
 * 图表气泡提示：点选柱子或数据点时在其上方显示数值
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    /**
     * layoutResource 中需有 id 为 tvContent 的 TextView
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Whole values print without decimals, so 12.0 shows "12", while other values get one
        // decimal place, so 12.34 shows "12.3".
        float value = e.getY();
        // 整数不显示小数位
        if (value == (long) value) {
            tvContent.setText(String.valueOf((long) value));
        } else {
            tvContent.setText(String.format("%.1f", value));
        }
        super.refreshContent(e, highlight);
    }

    /**
     * 气泡水平居中、显示在数据点上方
     */
    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker centred above
        // the point; a 100x40 marker is drawn starting at (-50, -40).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
