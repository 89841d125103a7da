/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): ready-made colour sets for data sets. */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    /** Marks "no colour": a value line of this colour is not drawn. */
    public static final int COLOR_NONE = 0x00112211;

    /** Soft light tones. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 150), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(150, 220, 240), Color.rgb(255, 160, 170)
    };
    /** Bright warm tones. */
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 70, 120), Color.rgb(250, 150, 40), Color.rgb(245, 210, 60),
            Color.rgb(100, 180, 90), Color.rgb(50, 140, 190)
    };
    /** Strong tones. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 40), Color.rgb(240, 180, 0), Color.rgb(60, 150, 70),
            Color.rgb(30, 90, 160), Color.rgb(130, 60, 150)
    };
    /** Pale blue-greens. */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 235, 230), Color.rgb(170, 215, 215), Color.rgb(130, 185, 190),
            Color.rgb(110, 160, 175), Color.rgb(90, 130, 160)
    };
    /** Pastel tones. */
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 120, 160), Color.rgb(200, 110, 90), Color.rgb(120, 175, 140),
            Color.rgb(180, 160, 200), Color.rgb(230, 200, 120)
    };

    private ColorTemplate() {
    }

    /** The blue of the Holo theme. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
