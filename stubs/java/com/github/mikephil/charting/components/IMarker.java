/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): a view drawn at a highlighted entry. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    /** Where the marker is drawn relative to the point it marks. */
    MPPointF getOffset();

    /** The offset to use at (posX, posY), kept inside the chart. */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Fills the marker with the entry's content before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
