/*
 * Shows Paper items as clickable cards in llTabList, each with the paper name and a line giving
 * the user name and end time, and highlights the card whose paper id matches a selected value.
 * Construction stores the list, value, autoReset flag and listener, then init hands the id to
 * initTab, which rebuilds every card. Clicks may restyle cards through resetView before the Paper
 * reaches the listener; setSelectedItem adds a separate marker by position.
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
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class PaperItemView extends LinearLayout {
    protected LinearLayout llTabList;
    private View root;
    ITabClickListener listener;
    /**
     * When set, a click restyles the cards itself; otherwise the highlight moves only when the
     * caller rebuilds through initTab.
     */
    boolean autoReset = false;
    List<Paper> itemList;
    /**
     * Paper id to highlight; the three-argument constructor leaves it 0, so init picks the first
     * paper.
     */
    long value;

    public PaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PaperItemView(Context context, List<Paper> itemList, long value, PaperItemView.ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public PaperItemView(Context context, List<Paper> itemList, long value, boolean autoReset, PaperItemView.ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public PaperItemView(Context context, List<Paper> list, PaperItemView.ITabClickListener listener) {
        super(context);
        itemList = list;
        this.listener = listener;
        init();
    }

    /**
     * itemList must be non-null. An empty list gives no tabs. When value is 0, the highlight falls
     * on the first paper's getPaperId().
     */
    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = findViewById(R.id.llTabList);
        // Ids [12, 30] highlight 12 with value 0, 30 with value 30, and none with value 99.
        if (itemList.size() > 0) {
            if (value == 0) {
                initTab(itemList.get(0).getPaperId());
            } else {
                initTab(value);
            }
        } else {
            initTab(value);
        }
    }

    public void initTab(long tabName) {
        // Removing old cards first lets callers call initTab again with another id to move the
        // highlight without duplicating cards.
        llTabList.removeAllViews();
        Log.i("TabView", "itemList：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            Paper item = itemList.get(i);
            // Each card is inflated without a parent and later added to llTabList with that
            // container's default layout parameters.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_task_item_view, null, false);
            LinearLayout llTab = itemView.findViewById(R.id.llTab);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvTeacher = itemView.findViewById(R.id.tvTeacher);

            // Matching is by id, not position, so duplicate ids all highlight and a missing id
            // highlights nothing.
            if (item.getPaperId() == tabName) {
                llTab.setBackground(getResources().getDrawable(R.drawable.analysis_task_selected));
                tvName.setTextColor(getResources().getColor(R.color.white));
                tvTeacher.setTextColor(getResources().getColor(R.color.white));
            } else {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg_line));
                tvName.setTextColor(getResources().getColor(R.color.color_222));
                tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
            }

            tvName.setText(item.getPaperName());
            // A null end time shows a fixed not-yet-set message; otherwise StringUtil formats it
            // as month, day and 24-hour time.
            if (item.getEndTime() != null) {
                tvTeacher.setText(item.getUserName() + " 结束时间：" + StringUtil.dateToString(item.getEndTime(), "M月d日 HH:mm"));
            } else {
                tvTeacher.setText(item.getUserName() + " 结束时间：暂未设置");
            }
            // Each listener closes over its own item and itemView, so clicks report and restyle
            // the right card; listener must be non-null.
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击某一项
                    if (autoReset) {
                        resetView(itemView);
                    }
                    listener.onClick(item);
                }
            });
            llTabList.addView(itemView);
        }
    }

    /**
     * Returns every card to the unselected look, then gives itemView the selected one. These
     * drawables and colors mirror initTab and must stay in step with it.
     */
    private void resetView(View itemView) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            TextView tvTeacher = llTabList.getChildAt(i).findViewById(R.id.tvTeacher);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_white_bg_line));
            tvName.setTextColor(getResources().getColor(R.color.color_222));
            tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
        }
        LinearLayout llTab = itemView.findViewById(R.id.llTab);
        TextView tvName = itemView.findViewById(R.id.tvName);
        TextView tvTeacher = itemView.findViewById(R.id.tvTeacher);

        llTab.setBackground(getResources().getDrawable(R.drawable.analysis_task_selected));
        tvName.setTextColor(getResources().getColor(R.color.white));
        tvTeacher.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Position-based and independent of the id highlight: the card at position gets an orange name
     * and a visible ivSelected, others a gray name and a hidden one. An out-of-range position
     * clears every marker.
     */
    public void setSelectedItem(int position) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            ImageView ivSelected = llTabList.getChildAt(i).findViewById(R.id.ivSelected);
            if (i == position) {
                tvName.setTextColor(getResources().getColor(R.color.orange));
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(getResources().getColor(R.color.color_b3));
                ivSelected.setVisibility(View.GONE);
            }
        }
    }

    public interface ITabClickListener {
        void onClick(Paper item);
    }
}
