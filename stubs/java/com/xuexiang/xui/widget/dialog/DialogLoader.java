/* Stand-in for the XUI library (com.xuexiang.xui): the one place the app asks for its tip, confirm and choice dialogs. */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xuexiang.xui.widget.dialog.strategy.impl.MaterialDialogStrategy;

/**
 * Hands each request to its MaterialDialogStrategy, which shows a plain Android dialog.
 */
public class DialogLoader {

    private static volatile DialogLoader sInstance;

    /**
     * The stub always uses MaterialDialogStrategy and offers no way to change it, whereas XUI's
     * DialogLoader lets the app swap the strategy with setIDialogStrategy.
     */
    private final MaterialDialogStrategy mStrategy = new MaterialDialogStrategy();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        if (sInstance == null) {
            synchronized (DialogLoader.class) {
                if (sInstance == null) {
                    sInstance = new DialogLoader();
                }
            }
        }
        return sInstance;
    }

    public Dialog showTipDialog(Context context, int iconRes, String title, String content, String submitText,
                                DialogInterface.OnClickListener submitListener) {
        return mStrategy.showTipDialog(context, iconRes, title, content, submitText, submitListener);
    }

    public Dialog showConfirmDialog(Context context, String content, String submitText,
                                    DialogInterface.OnClickListener submitListener, String cancelText,
                                    DialogInterface.OnClickListener cancelListener) {
        return mStrategy.showConfirmDialog(context, content, submitText, submitListener, cancelText, cancelListener);
    }

    public Dialog showSingleChoiceDialog(Context context, String title, String[] items, int selectedIndex,
                                         DialogInterface.OnClickListener listener, String submitText,
                                         String cancelText) {
        return mStrategy.showSingleChoiceDialog(context, title, items, selectedIndex, listener, submitText,
                cancelText);
    }
}
