/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): the settings of the picker screen being opened. */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance;

    public int mimeType = PictureConfig.TYPE_IMAGE;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    /** Whether the list starts with a cell that opens the system camera. */
    public boolean camera = true;
    /** Whether a long press shows a medium large. */
    public boolean enablePreview = true;
    /** Media chosen before the screen opens. */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private PictureSelectionConfig() {
    }

    public static synchronized PictureSelectionConfig getInstance() {
        if (instance == null) {
            instance = new PictureSelectionConfig();
        }
        return instance;
    }

    /** Starts over from the default settings. */
    public static synchronized PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
