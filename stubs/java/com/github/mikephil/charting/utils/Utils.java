/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): unit conversion and drawing helpers for the charts. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class Utils {
    /** Degrees to radians. */
    public static final float FDEG2RAD = (float) (Math.PI / 180.0);

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height of text's bounds in paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /** Width of text in paint. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Draws drawable at width x height, centred on (x, y). */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        Rect bounds = new Rect(x - width / 2, y - height / 2, x - width / 2 + width, y - height / 2 + height);
        Rect old = drawable.copyBounds();
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        drawable.setBounds(old);
    }
}
