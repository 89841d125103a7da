/* Stand-in for the XUI library (com.xuexiang.xui): a layout that shows either its own children or an empty-state message. */
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The children given in the layout are the content. showEmpty hides them and shows a centred
 * message in their place; showContent brings them back as they were.
 */
public class StatefulLayout extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";

    private TextView mStateView;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
        for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        mContentVisibility.clear();
    }

    public void showEmpty() {
        showEmpty(DEFAULT_EMPTY_TEXT);
    }

    public void showEmpty(String message) {
        if (mStateView == null) {
            mStateView = new TextView(getContext());
            mStateView.setGravity(Gravity.CENTER);
            mStateView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            mStateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView && !mContentVisibility.containsKey(child)) {
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        mStateView.setText(message);
        mStateView.setVisibility(VISIBLE);
    }
}
