/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): dp to pixels for the views the stand-in builds in code. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
