/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.views.widget): the SDK's picture view.
 * The app uses its own (ui.widget.pen.PhotoView) and takes only this class's name for its tag. */
package cn.robotpen.views.widget;

import android.content.Context;
import android.view.View;

public class PhotoView extends View {
    public PhotoView(Context context) {
        super(context);
    }
}
