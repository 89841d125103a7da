/* Stand-in for the XUI library (com.xuexiang.xui): what the picture preview needs to know of one picture. */
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {

    /** Where the picture is loaded from. */
    String getUrl();

    /** Where the picture sat on screen before the preview opened, or null. */
    Rect getBounds();

    /** The video the picture stands for, or null. */
    String getVideoUrl();
}
