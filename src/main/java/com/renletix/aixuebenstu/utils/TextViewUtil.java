/*
 * Chooses a file-type icon from the CommonUtils checks on the file path and places it as the
 * TextView's left compound drawable with a 4 dp gap. Two pickers share setLeftDrawable: a short
 * one with three icons and a full one with nine. In both, the checks run in a fixed order and the
 * first one that matches sets the icon.
 */
package com.renletix.aixuebenstu.utils;

import android.content.Context;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;

/**
 * Puts a file-type icon to the left of an attachment's text.
 */
public class TextViewUtil {

    /**
     * Audio, video or any other file, picked from the path's extension.
     */
    public static void setCompoundDrawable(Context context, TextView textView, String filePath) {
        int resId;
        // The first check that matches wins; a path that is neither audio nor video, pictures and
        // documents included, gets the generic icon.
        if (CommonUtils.isAudio(filePath)) {
            resId = R.drawable.sound_ext;
        } else if (CommonUtils.isVedio(filePath)) {
            resId = R.drawable.video_ext;
        } else {
            resId = R.drawable.other_ext;
        }
        setLeftDrawable(context, textView, resId);
    }

    /**
     * Like setCompoundDrawable, with an icon for every known kind: picture, audio, video, PDF,
     * Word, Excel, PowerPoint, archive, or other.
     */
    public static void setAllDrawable(Context context, TextView textView, String filePath) {
        int resId;
        // The order of these checks decides the icon for any path that more than one check
        // accepts, so reordering them can change what is shown.
        if (CommonUtils.isImg(filePath)) {
            resId = R.drawable.file_img;
        } else if (CommonUtils.isAudio(filePath)) {
            resId = R.drawable.file_audio;
        } else if (CommonUtils.isVedio(filePath)) {
            resId = R.drawable.file_video;
        } else if (CommonUtils.isPdf(filePath)) {
            resId = R.drawable.file_pdf;
        } else if (CommonUtils.isWord(filePath)) {
            resId = R.drawable.file_word;
        } else if (CommonUtils.isExcel(filePath)) {
            resId = R.drawable.file_excel;
        } else if (CommonUtils.isPPT(filePath)) {
            resId = R.drawable.file_ppt;
        } else if (CommonUtils.isZip(filePath)) {
            // Every archive the zip check accepts shows the file_rar icon.
            resId = R.drawable.file_rar;
        } else {
            resId = R.drawable.file_other;
        }
        setLeftDrawable(context, textView, resId);
    }

    private static void setLeftDrawable(Context context, TextView textView, int resId) {
        // The resource id goes into the left slot, and 0 clears the top, right and bottom slots;
        // the intrinsic-bounds variant sizes the drawable itself, so no setBounds call is needed.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // 4 dp is converted to pixels for the screen density.
        textView.setCompoundDrawablePadding(CommonUtils.dip2px(context, 4));
    }
}
