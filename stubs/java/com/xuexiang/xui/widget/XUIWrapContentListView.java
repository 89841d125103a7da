/* Stand-in for the XUI library (com.xuexiang.xui): a ListView as tall as all its rows, for use inside a scrolling parent. */
package com.xuexiang.xui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XUIWrapContentListView extends ListView {

    public XUIWrapContentListView(Context context) {
        super(context);
    }

    public XUIWrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Measures every row so the list takes the height of its whole content. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
