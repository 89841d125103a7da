/* Stand-in for the XUI library (com.xuexiang.xui): unit conversion by the display's metrics. */
package com.xuexiang.xui.utils;

import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** Scaled pixels to pixels, rounded. */
    public static int sp2px(float spValue) {
        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
