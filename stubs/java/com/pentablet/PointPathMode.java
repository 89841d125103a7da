/* Stand-in for the Ugee pen-tablet SDK (com.pentablet): one stroke as drawn, its paint, the id of
 * the canvas it belongs to and its path. */
package com.pentablet;

import android.graphics.Paint;
import android.graphics.Path;

public class PointPathMode {
    private Paint paint;
    private int canvasId;
    private Path path;

    public void setModeData(Paint paint, int canvasId, Path path) {
        this.paint = paint;
        this.canvasId = canvasId;
        this.path = path;
    }
}
