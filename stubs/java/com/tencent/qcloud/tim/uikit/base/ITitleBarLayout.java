/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): a title bar with a left, middle and right part. */
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);

    void setLeftIcon(int resId);

    void setRightIcon(int resId);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    ImageView getRightIcon();

    LinearLayout getRightGroup();
}
