/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): hides the soft keyboard of a window. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class SoftKeyBoardUtil {
    public static void hideKeyBoard(IBinder token) {
        Context context = TUIKit.getAppContext();
        if (context == null || token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }
}
