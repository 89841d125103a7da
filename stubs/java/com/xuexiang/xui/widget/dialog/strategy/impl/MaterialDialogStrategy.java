/* Stand-in for the XUI library (com.xuexiang.xui): the way its dialogs are shown, here as plain Android AlertDialogs. */
package com.xuexiang.xui.widget.dialog.strategy.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows each kind of dialog the DialogLoader offers.
 */
public class MaterialDialogStrategy {

    /** A message with one button; the button calls the listener. */
    public Dialog showTipDialog(Context context, int iconRes, String title, String content, String submitText,
                                DialogInterface.OnClickListener submitListener) {
        return new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .show();
    }

    /** A message with a yes and a no button, each calling its own listener. */
    public Dialog showConfirmDialog(Context context, String content, String submitText,
                                    DialogInterface.OnClickListener submitListener, String cancelText,
                                    DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }

    /**
     * A list with one item checked (none when selectedIndex is out of range). The yes button
     * reports the checked item's index to the listener; no (or no item checked) just closes.
     */
    public Dialog showSingleChoiceDialog(Context context, String title, String[] items, int selectedIndex,
                                         final DialogInterface.OnClickListener listener, String submitText,
                                         String cancelText) {
        final int[] checked = {selectedIndex >= 0 && selectedIndex < items.length ? selectedIndex : -1};
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checked[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checked[0] >= 0 && listener != null) {
                            listener.onClick(dialog, checked[0]);
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    /** A titled list; a tap on an item reports its index to the listener. */
    public Dialog showContextMenuDialog(Context context, String title, String[] items,
                                        DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .show();
    }
}
