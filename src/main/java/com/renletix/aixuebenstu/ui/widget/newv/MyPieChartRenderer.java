/*
 * Draws a pie chart's values and entry labels in place of the library's drawValues. Each slice's
 * text is anchored on the bisector of its drawn arc. Inside texts sit at labelRadius. Outside
 * texts are reached by a leader line that bends into a horizontal run ending just past the pie's
 * left or right edge. Outside labels on one side are pushed apart vertically using a text height
 * measured once per call, and icons are placed along the same bisectors.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class MyPieChartRenderer extends PieChartRenderer {
    private static final String TAG = "MyPieChartRenderer";
    /**
     * Sample text measured with the entry-label paint; its bounds' height is the minimum vertical
     * gap kept between outside labels on one side.
     */
    String text = "2.0%";

    public MyPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        Rect rect = new Rect();
        getPaintEntryLabels().getTextBounds(text, 0, text.length(), rect);
        int height = rect.height();


        MPPointF center = mChart.getCenterCircleBox();

        // get whole the radius
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        final float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        // Without a hole, labels sit 0.36 of the radius in from the rim, so radius 100 gives
        // labelRadius 64. With a hole they sit mid-ring: radius 100 and hole 50 give offset 25 and
        // labelRadius 75.
        float labelRadiusOffset = radius / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {

            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;

        }

        final float labelRadius = radius - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        float angle;
        // xIndex is not reset per data set, so it keeps counting into drawAngles and
        // absoluteAngles across data sets.
        int xIndex = 0;

        c.save();

        // Gap between the end of a horizontal leader line and its text, 5dp in pixels.
        float offset = Utils.convertDpToPixel(5.f);

        for (int i = 0; i < dataSets.size(); i++) {

            IPieDataSet dataSet = dataSets.get(i);

            final boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawEntryLabels)
                continue;

            final PieDataSet.ValuePosition xValuePosition = dataSet.getXValuePosition();
            final PieDataSet.ValuePosition yValuePosition = dataSet.getYValuePosition();

            // Sets mValuePaint for this data set, so it must run before lineHeight is measured
            // with that paint.
            applyValueTextStyle(dataSet);

            // One text line plus 4dp, used to stack a label under its value or to drop a lone text
            // by half a line.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q")
                    + Utils.convertDpToPixel(4f);

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            final float sliceSpace = getSliceSpace(dataSet);

            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            float percent = 0;
            // 记录最后一个左右点的坐标，处理如果在同一侧时连续性碰撞的问题
            float labelRightY = 0;
            // Both are reset for each data set, and 0 is read as no earlier label on that side.
            float labelLeftY = 0;

            for (int j = 0; j < entryCount; j++) {

                PieEntry e = dataSet.getEntryForIndex(j);

                // A slice starts where the previous entry's absolute angle ends, scaled by phaseX
                // while animating; the first entry starts at 0.
                if (xIndex == 0)
                    angle = 0.f;
                else
                    angle = absoluteAngles[xIndex - 1] * phaseX;

                // 当前扇区角度的一半
                percent = (drawAngles[xIndex] - (sliceSpace / (Utils.FDEG2RAD * labelRadius) / 2f)) / 2;
                // percent is half the slice's drawn angle less a quarter of the slice gap,
                // converted from pixels to degrees at labelRadius. Example: no gap, a 90° slice
                // starting at 180°, rotation 270 and phaseY 1 give 270 + 180 + 45 = 495.
                angle = rotationAngle + (angle + percent) * phaseY;

                float value = mChart.isUsePercentValuesEnabled() ? e.getY()
                        / yValueSum * 100f : e.getY();

                // 角度转弧度
                double angleRad = angle * Utils.FDEG2RAD;
                float sliceXBase = (float) Math.cos(angleRad);
                float sliceYBase = (float) Math.sin(angleRad);

                // 标签和数值文字是否要引出线
                final boolean drawXOutside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawYOutside = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;


                final boolean drawXInside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                final boolean drawYInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                if (drawXOutside || drawYOutside) {

                    // 第一段线长
                    float value1Length = dataSet.getValueLinePart1Length();
                    // 第二端线长
                    float value2Length = dataSet.getValueLinePart2Length();
                    // 第一段线偏离饼图的百分比
                    float value1Percent = dataSet.getValueLinePart1OffsetPercentage() / 100.f;

                    float pt2x, pt2y;
                    float labelPtx, labelPty;

                    // The leader line starts value1Percent of the way across the ring from hole
                    // edge to rim: radius 100, hole 50 and 0.5 give 75 from the center. Without a
                    // hole it is measured from the center.
                    if (mChart.isDrawHoleEnabled()) {
                        float holeRadius = radius * holeRadiusPercent;
                        float innerRadiusMod = (radius - holeRadius) * value1Percent + holeRadius;
                        pt2x = innerRadiusMod * sliceXBase + center.x;
                        pt2y = innerRadiusMod * sliceYBase + center.y;
                    } else {
                        pt2x = radius * value1Percent * sliceXBase + center.x;
                        pt2y = radius * value1Percent * sliceYBase + center.y;
                    }

                    // The bend point lies (value1Length + 1) × labelRadius out along the bisector,
                    // so 0.3 with labelRadius 64 puts it at 83.2.
                    float xOffset = (value1Length + 1) * labelRadius;
                    labelPtx = xOffset * sliceXBase + center.x;
                    labelPty = xOffset * sliceYBase + center.y;

                    // 标签标识在饼图左侧时水平延长的位置
                    double leftXOff = center.x - radius - 5;
                    // 标签标识在饼图右侧时水平延长的位置
                    double rightXOff = center.x + radius + 5;

                    // 水平引出线的终点及文字的横坐标
                    float lineEndX, lineEndY;
                    float textX;

                    // After reduction by 360, 90 to 270 degrees point into the left half of the
                    // screen, so those lines run left and their text is right-aligned; 495 reduces
                    // to 135 and goes left.
                    if (angle % 360.0 >= 90.0 && angle % 360.0 <= 270.0) {
                        lineEndX = (float) leftXOff;
                        lineEndY = labelPty;
                        // Each left label ends at least height above the previous left one:
                        // previous 200, new 190 and height 20 give distance 10 and y 180. Only the
                        // run's end moves, so that segment slopes.
                        if (labelLeftY != 0) {
                            float distance = labelLeftY - labelPty;
                            if (distance < height) {
                                lineEndY -= height - distance;
                            }
                        }
                        labelLeftY = lineEndY;
                        textX = lineEndX - offset;
                        mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        if (drawXOutside) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);
                        }
                    } else {
                        lineEndX = (float) rightXOff;
                        lineEndY = labelPty;
                        // Mirror rule on the right: each label ends at least height below the
                        // previous right one, so previous 100, new 110 and height 20 give 120.
                        if (labelRightY != 0) {
                            float distance = labelPty - labelRightY;
                            if (distance < height) {
                                lineEndY += height - distance;
                            }
                        }
                        labelRightY = lineEndY;
                        textX = lineEndX + offset;
                        mValuePaint.setTextAlign(Paint.Align.LEFT);
                        if (drawXOutside) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);
                        }
                    }

                    // With COLOR_NONE no lines are drawn, but the text keeps the positions
                    // computed above.
                    if (dataSet.getValueLineColor() != ColorTemplate.COLOR_NONE) {
                        c.drawLine(pt2x, pt2y, labelPtx, labelPty, mValueLinePaint);
                        c.drawLine(labelPtx, labelPty, lineEndX, lineEndY, mValueLinePaint);
                    }

                    // With both texts outside, the value sits at the line end and its label one
                    // lineHeight below; a single text is dropped half a lineHeight instead.
                    if (drawXOutside && drawYOutside) {

                        drawValue(c, dataSet.getValueFormatter().getPieLabel(value, e), textX, lineEndY, dataSet.getValueTextColor(j));

                        if (j < data.getEntryCount() && e.getLabel() != null) {
                            drawEntryLabel(c, e.getLabel(), textX, lineEndY + lineHeight);
                        }

                    } else if (drawXOutside) {

                        // 每次偏移半个文字高度，保证文字在纵轴上不会有重叠，看起来舒服一点。
                        if (j < data.getEntryCount() && e.getLabel() != null) {
                            drawEntryLabel(c, e.getLabel(), textX, lineEndY + lineHeight / 2.f);
                        }

                    } else if (drawYOutside) {

                        drawValue(c, dataSet.getValueFormatter().getPieLabel(value, e), textX, lineEndY + lineHeight / 2.f, dataSet.getValueTextColor(j));

                    }
                }

                // Inside texts are centered on the bisector at labelRadius, stacked like outside
                // ones but with no collision handling.
                if (drawXInside || drawYInside) {
                    // 位置定于饼图内
                    float xOffset = labelRadius * sliceXBase + center.x;
                    float yOffset = labelRadius * sliceYBase + center.y;
                    mValuePaint.setTextAlign(Paint.Align.CENTER);

                    // 同时显示数值和类别
                    if (drawXInside && drawYInside) {

                        drawValue(c, dataSet.getValueFormatter().getPieLabel(value, e), xOffset, yOffset, dataSet.getValueTextColor(j));

                        if (j < data.getEntryCount() && e.getLabel() != null) {
                            drawEntryLabel(c, e.getLabel(), xOffset, yOffset + lineHeight);
                        }

                    } else if (drawXInside) {

                        // 每次偏移半个文字高度，保证文字在纵轴上不会有重叠，看起来舒服一点。
                        if (j < data.getEntryCount() && e.getLabel() != null) {
                            drawEntryLabel(c, e.getLabel(), xOffset, yOffset + lineHeight / 2.f);
                        }

                    } else if (drawYInside) {

                        drawValue(c, dataSet.getValueFormatter().getPieLabel(value, e), xOffset, yOffset + lineHeight / 2.f, dataSet.getValueTextColor(j));

                    }
                }

                if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                    Drawable icon = e.getIcon();

                    // Icons sit on the bisector at labelRadius plus iconsOffset.y, then move down
                    // by iconsOffset.x, both already in pixels.
                    float x = (labelRadius + iconsOffset.y) * sliceXBase + center.x;
                    float y = (labelRadius + iconsOffset.y) * sliceYBase + center.y;
                    y += iconsOffset.x;

                    Utils.drawImage(
                            c,
                            icon,
                            (int) x,
                            (int) y,
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                }

                xIndex++;
            }

            // iconsOffset and center come from the MPPointF pool; each is returned once,
            // iconsOffset per data set and center at the end.
            MPPointF.recycleInstance(iconsOffset);
        }

        MPPointF.recycleInstance(center);
        c.restore();
    }

}
