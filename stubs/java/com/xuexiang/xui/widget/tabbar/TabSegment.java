/* Stand-in for the XUI library (com.xuexiang.xui): a tab bar tied to a ViewPager, here a HorizontalScrollView of text tabs. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are added with addTab (or taken from the pager's page titles). Once set up with a pager,
 * a tap on tab i shows page i and a page change selects its tab. In the fixed mode the tabs
 * share the width equally; in the scrollable mode each is as wide as its text and the bar
 * scrolls.
 */
public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int COLOR_SELECTED = Color.rgb(0x29, 0x9E, 0xE3);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private int mSelected = -1;
    private ViewPager mViewPager;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyMode();
    }

    public void addTab(Tab tab) {
        mTabs.add(tab);
        rebuildTabs();
    }

    public void setMode(int mode) {
        mMode = mode;
        applyMode();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        updateSelection();
    }

    /**
     * Ties the tabs to the pager. With useAdapterTitle the tabs are made again from the pager's
     * page titles; otherwise the tabs added before are kept.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // The titles are read only once here. XUI's TabSegment, given useAdapterTitle, also
        // watches the adapter and builds the tabs again when the adapter's data changes.
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title != null ? title : ""));
            }
            rebuildTabs();
        }
        // Each call adds one more page listener, and the indicator moves only on onPageSelected.
        // XUI's TabSegment removes the listener it added before and slides its indicator along
        // with the page scroll.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void applyMode() {
        setFillViewport(mMode == MODE_FIXED);
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void rebuildTabs() {
        mContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabs.size(); i++) {
            final int position = i;
            Tab tab = mTabs.get(i);
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            int padH = (int) (12 * density);
            tabView.setPadding(tab.contentLeft >= 0 ? tab.contentLeft : padH, 0, padH, 0);

            TextView text = new TextView(getContext());
            text.setText(tab.text);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padV = (int) (10 * density);
            text.setPadding(0, padV, 0, padV);
            tabView.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            View indicator = new View(getContext());
            indicator.setBackgroundColor(COLOR_SELECTED);
            tabView.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (2 * density)));

            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mViewPager != null && mViewPager.getAdapter() != null
                            && position < mViewPager.getAdapter().getCount()) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mContainer.addView(tabView, tabLayoutParams());
        }
        if (mSelected < 0 || mSelected >= mTabs.size()) {
            mSelected = mTabs.isEmpty() ? -1 : 0;
        }
        updateSelection();
    }

    private void select(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mSelected = position;
        updateSelection();
        final View tabView = mContainer.getChildAt(position);
        if (mMode == MODE_SCROLLABLE && tabView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
                }
            });
        }
    }

    private void updateSelection() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout tabView = (LinearLayout) mContainer.getChildAt(i);
            boolean selected = i == mSelected;
            ((TextView) tabView.getChildAt(0)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tabView.getChildAt(1).setVisibility(selected && mHasIndicator ? VISIBLE : INVISIBLE);
        }
    }

    /** One tab: its text, and its content's distance from the tab's left edge. */
    public static class Tab {

        private final CharSequence text;
        private int contentLeft = -1;

        public Tab(CharSequence text) {
            this.text = text;
        }

        /** The content's distance from the tab's left edge, in pixels. */
        public void setContentLeft(int contentLeft) {
            this.contentLeft = contentLeft;
        }
    }
}
