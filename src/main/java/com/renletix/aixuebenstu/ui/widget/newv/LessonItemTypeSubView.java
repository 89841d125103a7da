/*
 * Shows LessonItemErrorInfo entries as text chips inside widget_tab_view, keyed by the id of each
 * entry's lesson item, and reports chip taps through ITabClickListener. Constructors store the
 * list, the starting id and the autoReset flag, then call init, which inflates the container and
 * picks the starting id. initTab rebuilds all chips, and resetView moves the highlight in place
 * after a tap when autoReset is set.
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
import com.renletix.aixuebenstu.model.Analysis.LessonItemErrorInfo;

import java.util.List;

public class LessonItemTypeSubView extends LinearLayout {

    /**
     * Starting lesson item id; 0 stands for none and makes init select the first entry.
     */
    long value;
    boolean autoReset = false;

    List<LessonItemErrorInfo> itemList;

    ITabClickListener listener;

    private View root;

    protected LinearLayout llTabList;

    public LessonItemTypeSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonItemTypeSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LessonItemTypeSubView(Context context, List<LessonItemErrorInfo> itemList, long selectedId, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.listener = listener;
        init();
    }

    public LessonItemTypeSubView(Context context, List<LessonItemErrorInfo> itemList, long selectedId, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public LessonItemTypeSubView(Context context, List<LessonItemErrorInfo> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }


    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = findViewById(R.id.llTabList);
        // Each entry must carry a non-null lesson item, since its id drives both this default and
        // the match in initTab. Example: lesson item ids [4, 6] with value 0 select 4.
        if (itemList.size() > 0 && value == 0) {
            initTab(itemList.get(0).getLessonItem().getId());
        } else {
            initTab(value);
        }
    }

    public void initTab(long value) {
        llTabList.removeAllViews();
        Log.i("TabView", "itemList" + "：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            LessonItemErrorInfo item = itemList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_text_view, null, false);
            LinearLayout llTab = itemView.findViewById(R.id.llTab);
            TextView tvName = itemView.findViewById(R.id.tvName);
            // Every chip whose lesson item id equals the argument gets the selected background and
            // light blue text; the rest get the plain background and gray text.
            if (item.getLessonItem().getId() == value) {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_analysis_lesson_item_sel));
                tvName.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_analysis_lesson_item));
                tvName.setTextColor(getResources().getColor(R.color.color_b3));
            }
            tvName.setText(item.getLessonItem().getName());
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With autoReset the highlight moves to the tapped chip before the listener
                    // runs; without it the chips keep their styling until initTab is called again.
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
        // Puts each chip back to the unselected style, then marks only the tapped one, so exactly
        // one chip is highlighted afterward.
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_analysis_lesson_item));
            tvName.setTextColor(getResources().getColor(R.color.color_b3));
        }
        LinearLayout llTab = v.findViewById(R.id.llTab);
        TextView tvName = v.findViewById(R.id.tvName);
        llTab.setBackground(getResources().getDrawable(R.drawable.shape_analysis_lesson_item_sel));
        tvName.setTextColor(getResources().getColor(R.color.blue_light));
    }

    public interface ITabClickListener {
        void onClick(LessonItemErrorInfo info);
    }

}
