/*
 * Renders a segmented tab strip. init inflates widget_tab_view, then initTab adds one
 * widget_tab_item_view per SelectListItem to llTabList, styles the end and middle segments
 * differently, and marks the tab whose value equals the selected string with orange text and a
 * visible ivSelected image. Clicks hand the SelectListItem to the listener; when autoReset is set,
 * resetView also restyles the clicked tab in place without rebuilding. setSelectedItem re-marks
 * the existing children by position, so it only has an effect after initTab has run.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class TabView extends LinearLayout {
    private View root; // 承载视图
    protected LinearLayout llTabList;
    /**
     * When true, a click restyles the tabs locally before the listener is notified. When false,
     * the highlight stays put until initTab or setSelectedItem is called.
     */
    boolean autoReset = false;

    List<SelectListItem> itemList;
    /**
     * Value of the tab to select at first, compared with each SelectListItem's getValue through
     * equals.
     */
    String value;
    ITabClickListener listener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabView(Context context, List<SelectListItem> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }

    public TabView(Context context, List<SelectListItem> itemList, String value, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public TabView(Context context, List<SelectListItem> itemList, String value, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = (LinearLayout) findViewById(R.id.llTabList);
        // An empty value defers to the first item's value. With items valued a, b, c, an empty
        // value selects a and the value b selects b. An empty list goes to initTab, which then
        // adds nothing.
        if (itemList.size() > 0 && StringUtil.isEmpty(value)) {
            initTab(itemList.get(0).getValue());
        } else {
            initTab(value);
        }
    }

    public void initTab(String value) {
        llTabList.removeAllViews();
        Log.i("TabView", "itemList：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            SelectListItem item = itemList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_item_view,
                    null, false);
            LinearLayout llTab = (LinearLayout) view.findViewById(R.id.llTab);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvUnread = (TextView) view.findViewById(R.id.unread);
            View viewLine = view.findViewById(R.id.view_line);
            ImageView ivSelected = (ImageView) view.findViewById(R.id.ivSelected);
            // Each tab's shape depends on its position. With three tabs, the first gets
            // shape_tab_left and no divider, the middle gets shape_tab_center and the last gets
            // shape_tab_right. A single tab matches i == 0 first, so it gets the left shape.
            if (i == 0) {
                viewLine.setVisibility(GONE);
                llTab.setBackgroundResource(R.drawable.shape_tab_left);
            } else if (i == itemList.size() - 1) {
                viewLine.setVisibility(VISIBLE);
                llTab.setBackgroundResource(R.drawable.shape_tab_right);
            } else {
                viewLine.setVisibility(VISIBLE);
                llTab.setBackgroundResource(R.drawable.shape_tab_center);
            }
            // equals is called on the item's value, so a null argument marks no tab, while every
            // item value must be non-null.
            if (item.getValue().equals(value)) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.orange));
                ivSelected.setVisibility(VISIBLE);
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_b3));
                ivSelected.setVisibility(GONE);
            }
            Log.i("TabView", "UnReadCount："+item.getUnReadCount());
            // The badge shows only when the unread string is non-empty, and it shows that string
            // as it is.
            if (StringUtil.isNotEmpty(item.getUnReadCount())) {
                tvUnread.setText(item.getUnReadCount());
                tvUnread.setVisibility(VISIBLE);
            }else{
                tvUnread.setVisibility(GONE);
            }
            tvName.setText(item.getText());
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoReset) {
                        // view is the row inflated in this iteration and captured by the listener,
                        // so resetView highlights exactly the clicked row.
                        resetView(view);
                    }
                    listener.onClick(item);
                }
            });
            llTabList.addView(view);
        }
    }

    /**
     * Unmarks every child of llTabList, then marks the given row. Running the full pass first
     * means only one tab stays highlighted. Unlike initTab, it leaves backgrounds, dividers and
     * badges untouched.
     */
    private void resetView(View view) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            TextView tvName = (TextView) llTabList.getChildAt(i).findViewById(R.id.tvName);
            ImageView ivSelected = (ImageView) llTabList.getChildAt(i).findViewById(R.id.ivSelected);
            tvName.setTextColor(getResources().getColor(R.color.color_b3));
            ivSelected.setVisibility(GONE);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        ImageView ivSelected = (ImageView) view.findViewById(R.id.ivSelected);
        tvName.setTextColor(getResources().getColor(R.color.orange));
        ivSelected.setVisibility(VISIBLE);
    }

    /**
     * position is a child index in list order. An index outside 0 to childCount-1 clears every mark.
     */
    public void setSelectedItem(int position) {
        for (int index = 0; index < llTabList.getChildCount(); index++) {
            TextView tvName = (TextView) llTabList.getChildAt(index).findViewById(R.id.tvName);
            ImageView ivSelected = (ImageView) llTabList.getChildAt(index).findViewById(R.id.ivSelected);
            if (index == position) {
                tvName.setTextColor(getResources().getColor(R.color.orange));
                ivSelected.setVisibility(VISIBLE);
            } else {
                tvName.setTextColor(getResources().getColor(R.color.color_b3));
                ivSelected.setVisibility(GONE);
            }
        }
    }

    public interface ITabClickListener {
        void onClick(SelectListItem item);
    }
}
