/* Stand-in for the XUI library (com.xuexiang.xui): key handling helpers. */
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * For onKeyDown: false for the back and home keys, so the caller skips its default handling
     * and they do nothing; true for every other key.
     */
    public static boolean onDisableBackKeyDown(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return false;
            default:
                return true;
        }
    }
}
