/*
 * Both overloads return the same image-only picker set-up. They differ only in whether the
 * activity or the fragment receives the result.
 */
package com.renletix.aixuebenstu.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture picker on images. Callers finish the set-up (already chosen media, preview,
 * camera button, how many) and start it with forResult; the choice comes back in
 * onActivityResult through PictureSelector.obtainMultipleResult.
 */
public class ImageSelectorUtil {

    public static PictureSelectionModel getPictureSelector(Activity activity) {
        // ofImage limits the picker to pictures, so videos and audio files are not listed.
        return PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
    }
}
