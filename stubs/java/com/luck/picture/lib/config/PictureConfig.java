/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): the picker's constants. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /** One medium: a tap returns it. */
    public static final int SINGLE = 1;
    /** Several media, returned by the done button. */
    public static final int MULTIPLE = 2;

    /** Event: the chosen media are replaced by the event's. */
    public static final int UPDATE_FLAG = 2774;
    /** Event: the event's media are returned as the result. */
    public static final int CLOSE_PREVIEW_FLAG = 2770;

    /** Intent extra holding the chosen media. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
