/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.view): a view that can draw itself
 * into a video frame. */
package cn.robotpen.views.view;

import android.graphics.Canvas;

public interface IRecordView {
    /**
     * Draws the view into canvas, scaled by displayRatio.
     */
    void onRecordDraw(Canvas canvas, float displayRatio);
}
