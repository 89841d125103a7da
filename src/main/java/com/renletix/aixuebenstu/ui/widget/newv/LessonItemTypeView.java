/*
 * Displays LessonTabItemType entries as summary cards inside widget_tab_view and reports card taps
 * through ITabClickListener. Selection is keyed by getType rather than by an id: init picks a
 * starting type, initTab rebuilds every card and styles the match, and resetView moves the
 * highlight in place when autoReset is set. itemList, llTabList and autoReset are shared state
 * read by these methods, and init must run before initTab or resetView.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Analysis.LessonTabItemType;

import java.util.List;

public class LessonItemTypeView extends LinearLayout {

    /**
     * Starting type to highlight; 0 means none was given, and init then uses the first entry's
     * type.
     */
    long value;
    boolean autoReset = false;

    List<LessonTabItemType> itemList;

    ITabClickListener listener;

    private View root;

    protected LinearLayout llTabList;

    public LessonItemTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonItemTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LessonItemTypeView(Context context, List<LessonTabItemType> itemList, long selectedId, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.listener = listener;
        init();
    }

    public LessonItemTypeView(Context context, List<LessonTabItemType> itemList, long selectedId, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public LessonItemTypeView(Context context, List<LessonTabItemType> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }


    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = findViewById(R.id.llTabList);
        // Example: types [1, 2] with value 0 highlight type 1; value 2 highlights type 2; a value
        // that matches no entry leaves all cards unhighlighted.
        if (itemList.size() > 0 && value == 0) {
            initTab(itemList.get(0).getType());
        } else {
            initTab(value);
        }
    }

    public void initTab(long value) {
        llTabList.removeAllViews();
        Log.i("TabView", "itemList" + "：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            LessonTabItemType item = itemList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_lesson_item_type_view, null, false);
            LinearLayout llTab = itemView.findViewById(R.id.llTab);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvItemCount = itemView.findViewById(R.id.tvItemCount);
            TextView tvCount = itemView.findViewById(R.id.tvCount);
            // Selected cards use the main-color rounded background with all three texts white;
            // others use the bordered background, dark name and count text, and an orange item
            // count.
            if (item.getType() == value) {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_10));
                tvName.setTextColor(getResources().getColor(R.color.white));
                tvItemCount.setTextColor(getResources().getColor(R.color.white));
                tvCount.setTextColor(getResources().getColor(R.color.white));
            } else {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_analysis_item_border_bg));
                tvName.setTextColor(getResources().getColor(R.color.color_222));
                tvItemCount.setTextColor(getResources().getColor(R.color.orange));
                tvCount.setTextColor(getResources().getColor(R.color.color_222));
            }
            // Type 1 picks the first activity label and any other type the second, after a fixed
            // prefix.
            tvName.setText("互动 - " + (item.getType() == 1 ? "考试" : "测练"));
            // Concatenating an empty string turns the count into a CharSequence for setText.
            tvItemCount.setText(item.getItemCount() + "");
            // The question count sits inside the section label's parentheses; a count of 5 puts 5
            // there.
            tvCount.setText("小节 （" + item.getCount() + "题）");
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // resetView runs first, so the tapped card is already highlighted when the
                    // listener is called.
                    if (autoReset) {
                        resetView(itemView);
                    }
                    listener.onClick(item);
                }
            });
            llTabList.addView(itemView);
        }
    }

    private void resetView(View v) {
        // Every card goes back to the unselected colors, including the orange item count, and only
        // then is the tapped card given the selected style.
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            TextView tvItemCount = llTabList.getChildAt(i).findViewById(R.id.tvItemCount);
            TextView tvCount = llTabList.getChildAt(i).findViewById(R.id.tvCount);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_analysis_item_border_bg));
            tvName.setTextColor(getResources().getColor(R.color.color_222));
            tvItemCount.setTextColor(getResources().getColor(R.color.orange));
            tvCount.setTextColor(getResources().getColor(R.color.color_222));
        }
        LinearLayout llTab = v.findViewById(R.id.llTab);
        TextView tvName = v.findViewById(R.id.tvName);
        TextView tvItemCount = v.findViewById(R.id.tvItemCount);
        TextView tvCount = v.findViewById(R.id.tvCount);
        llTab.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_10));
        tvName.setTextColor(getResources().getColor(R.color.white));
        tvItemCount.setTextColor(getResources().getColor(R.color.white));
        tvCount.setTextColor(getResources().getColor(R.color.white));
    }

    public interface ITabClickListener {
        void onClick(LessonTabItemType item);
    }

}
