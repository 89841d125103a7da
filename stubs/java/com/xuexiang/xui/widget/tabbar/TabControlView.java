/* Stand-in for the XUI library (com.xuexiang.xui): a segmented control, one box per label, one of them selected. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each segment has a label (shown) and a value (reported). A tap on an unselected segment
 * selects it and reports its label and value; setSelection selects by value without reporting.
 */
public class TabControlView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.rgb(0x29, 0x9E, 0xE3);

    private String[] mLabels = new String[0];
    private String[] mValues = new String[0];
    private int mSelected = -1;
    private OnTabSelectionChangedListener mListener;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Labels and values pair up by index, so both must have the same length. */
    public void setItems(String[] labels, String[] values) throws Exception {
        if (labels == null || values == null || labels.length != values.length) {
            throw new Exception("Labels and values must have the same length");
        }
        mLabels = labels;
        mValues = values;
        mSelected = labels.length > 0 ? 0 : -1;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView segment = new TextView(getContext());
            segment.setText(labels[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padH = (int) (12 * density);
            int padV = (int) (6 * density);
            segment.setPadding(padH, padV, padH, padV);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mSelected) {
                        return;
                    }
                    mSelected = position;
                    updateSegments();
                    if (mListener != null) {
                        mListener.newSelection(mLabels[position], mValues[position]);
                    }
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateSegments();
    }

    /** Selects the segment with this value; an unknown value leaves the selection as it is. */
    public void setSelection(String value) {
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i].equals(value)) {
                mSelected = i;
                updateSegments();
                return;
            }
        }
    }

    public void setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        mListener = listener;
    }

    private void updateSegments() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == mSelected;
            GradientDrawable background = new GradientDrawable();
            background.setColor(selected ? COLOR_SELECTED : Color.WHITE);
            background.setStroke(Math.max(1, (int) density), COLOR_SELECTED);
            segment.setBackground(background);
            segment.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
        }
    }

    public interface OnTabSelectionChangedListener {
        void newSelection(String label, String value);
    }
}
