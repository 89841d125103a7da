/* Stand-in for the XUI library (com.xuexiang.xui): a row of equal-width tab titles with a line under the selected one. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * setTabTitles builds the tabs with the first one selected; a tap selects the tapped tab and
 * reports its title and position.
 */
public class EasyIndicator extends LinearLayout {

    /**
     * Fixed colours in this stub; XUI's EasyIndicator takes its text and indicator colours from
     * layout attributes.
     */
    private static final int COLOR_SELECTED = Color.rgb(0x29, 0x9E, 0xE3);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    private String[] mTitles = new String[0];
    private int mSelected;
    private onTabClickListener mOnTabClickListener;

    public EasyIndicator(Context context) {
        this(context, null);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Only builds tabs in this stub; XUI's EasyIndicator can also be bound to a ViewPager with
     * setViewPager.
     */
    public void setTabTitles(String[] titles) {
        mTitles = titles != null ? titles : new String[0];
        mSelected = 0;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);

            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (10 * density);
            title.setPadding(0, pad, 0, pad);
            tab.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            View line = new View(getContext());
            line.setBackgroundColor(COLOR_SELECTED);
            tab.addView(line, new LayoutParams((int) (32 * density), (int) (2 * density)));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(mTitles[position], position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(0);
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mSelected;
            ((TextView) tab.getChildAt(0)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.getChildAt(1).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    public interface onTabClickListener {
        void onTabClick(String title, int position);
    }
}
