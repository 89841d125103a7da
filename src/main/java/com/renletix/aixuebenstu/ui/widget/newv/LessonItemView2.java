/*
 * Builds a row of clickable lesson cards inside llTabList, one per Lesson, and highlights the card
 * whose id matches a selected value. The list-taking constructors store their arguments and call
 * init, which inflates the container and passes the chosen id to initTab, which rebuilds every
 * card. A click can restyle the cards through resetView before the Lesson reaches the listener.
 * setSelectedItem applies a separate, index-based marker.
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
import com.renletix.aixuebenstu.model.lesson.Lesson;

import java.util.List;

public class LessonItemView2 extends LinearLayout {
    protected LinearLayout llTabList;
    private View root;
    ITabClickListener listener;
    /**
     * When true, a click moves the highlight to the clicked card at once; when false, cards keep
     * the styling initTab gave them until initTab runs again.
     */
    boolean autoReset = false;
    List<Lesson> itemList;
    /**
     * Id of the lesson to highlight; 0 means none was given, and init then falls back to the first
     * lesson's id.
     */
    long value;

    public LessonItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LessonItemView2(Context context, List<Lesson> itemList, long value, LessonItemView2.ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public LessonItemView2(Context context, List<Lesson> itemList, long value, boolean autoReset, LessonItemView2.ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public LessonItemView2(Context context, List<Lesson> list, LessonItemView2.ITabClickListener listener) {
        super(context);
        itemList = list;
        this.listener = listener;
        init();
    }

    /**
     * itemList must be non-null, and an empty list draws nothing. Ids [7, 9] with value 0
     * highlight card 7; with value 9 they highlight card 9.
     */
    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = findViewById(R.id.llTabList);
        if (itemList.size() > 0) {
            if (value == 0) {
                initTab(itemList.get(0).getId());
            } else {
                initTab(value);
            }
        } else {
            initTab(value);
        }
    }

    public void initTab(long tabName) {
        // Clearing first makes repeated calls rebuild the cards instead of appending a second set.
        llTabList.removeAllViews();
        Log.i("TabView", "itemList：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            Lesson item = itemList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_lesson_item_view, null, false);
            LinearLayout llTab = itemView.findViewById(R.id.llTab);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvTeacher = itemView.findViewById(R.id.tvTeacher);
            // Selection is by id equality, so duplicate ids all get the selected style and an
            // unmatched tabName leaves every card plain.
            if (item.getId() == tabName) {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_10));
                tvName.setTextColor(getResources().getColor(R.color.white));
                tvTeacher.setTextColor(getResources().getColor(R.color.white));
            } else {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_analysis_item_border_bg));
                tvName.setTextColor(getResources().getColor(R.color.color_222));
                tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
            }

            tvName.setText(item.getName());
            tvTeacher.setText("已完成 " + item.getFinishItemCount() + " 学习中 " + item.getStudyItemCount() + " 未参与 " + item.getNotItemCount());

            // item and itemView are fresh per iteration, so each card's listener reports its own
            // Lesson and restyles its own card.
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击某一项
                    if (autoReset) {
                        resetView(itemView);
                    }
                    // listener is called without a null check, so it must be non-null whenever
                    // cards can be clicked.
                    listener.onClick(item);
                }
            });
            llTabList.addView(itemView);
        }
    }

    /**
     * Gives every card, the clicked one included, the unselected look, then gives itemView alone
     * the selected look, so one card ends highlighted. Both looks duplicate initTab's and must
     * change with it.
     */
    private void resetView(View itemView) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            TextView tvTeacher = llTabList.getChildAt(i).findViewById(R.id.tvTeacher);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_analysis_item_border_bg));
            tvName.setTextColor(getResources().getColor(R.color.color_222));
            tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
        }
        LinearLayout llTab = itemView.findViewById(R.id.llTab);
        TextView tvName = itemView.findViewById(R.id.tvName);
        TextView tvTeacher = itemView.findViewById(R.id.tvTeacher);
        llTab.setBackground(getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_10));
        tvName.setTextColor(getResources().getColor(R.color.white));
        tvTeacher.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * The card at position gets an orange name and a visible ivSelected; others get a gray name
     * and a hidden ivSelected. Backgrounds and tvTeacher are untouched, and an out-of-range
     * position marks none.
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
        void onClick(Lesson item);
    }
}
