/*
 * Adds nothing to NoScrollGridView: the three constructors only forward their arguments, so its
 * behaviour is whatever that parent class does.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在滚动布局中的 GridView：即 NoScrollGridView，高度随内容全部展开
 */
public class InnerGridView extends NoScrollGridView {

    public InnerGridView(Context context) {
        super(context);
    }

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
