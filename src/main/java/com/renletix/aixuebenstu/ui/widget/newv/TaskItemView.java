/*
 * Lists Task entries as selectable cards in llTabList, reusing the widget_tab_view container and
 * inflating one widget_task_item_view per task. Each card shows the task's name, its user name and
 * its formatted end time. The task whose id equals the selected id gets the analysis_task_selected
 * background and white text; the others get the outlined white background with dark and grey text.
 * Clicks pass the Task to the listener, after resetView restyles the cards in place when autoReset
 * is set. initTab and resetView select by id, but setSelectedItem selects by child index.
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
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class TaskItemView extends LinearLayout {
    private View root; // 承载视图
    protected LinearLayout llTabList;
    boolean autoReset = false;

    List<Task> itemList;
    /**
     * Selected task id, where 0 doubles as "no selection". 0 is also what the three-argument
     * constructor leaves it at.
     */
    long value;
    ITabClickListener listener;

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskItemView(Context context, List<Task>  itemList, long value, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public TaskItemView(Context context, List<Task> itemList, long value, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public TaskItemView(Context context, List<Task>  itemList,  ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }

    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = (LinearLayout) findViewById(R.id.llTabList);
        // A value of 0 picks the first task's id, so a task whose id is 0 can't be preselected by
        // passing its id. With ids 7 and 9, a value of 0 selects 7 and a value of 9 selects 9; a
        // value that matches no id highlights nothing.
        if (itemList.size() > 0 && value==0) {
            initTab(itemList.get(0).getId());
        } else {
            initTab(value);
        }
    }

    public void initTab(long value) {
        llTabList.removeAllViews();
        Log.i("TabView", "itemList：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            Task item = itemList.get(i);
            // Inflated with no parent, so the item root's XML layout params are ignored and
            // addView supplies default ones.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_task_item_view,
                    null, false);
            LinearLayout llTab = (LinearLayout) view.findViewById(R.id.llTab);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvTeacher = (TextView) view.findViewById(R.id.tvTeacher);
            if (item.getId() == value) {
                llTab.setBackground(getResources().getDrawable(R.drawable.analysis_task_selected));
                tvName.setTextColor(getResources().getColor(R.color.white));
                tvTeacher.setTextColor(getResources().getColor(R.color.white));
            } else {
                llTab.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_white_bg_line));
                tvName.setTextColor(getResources().getColor(R.color.color_222));
                tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
            }
            tvName.setText(item.getName());
            // The second line joins the task's user name, the end-time label and getEndTime
            // formatted by StringUtil.dateToString with the pattern M月d日 HH:mm.
            tvTeacher.setText(item.getUserName()+" 结束时间："+ StringUtil.dateToString(item.getEndTime(),"M月d日 HH:mm"));
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoReset) {
                        // The captured row view lets resetView highlight the clicked card without
                        // rebuilding the list.
                        resetView(view);
                    }
                    listener.onClick(item);
                }
            });
            llTabList.addView(view);
        }
    }

    /**
     * Restores every card to the unselected background and colors, then gives the selected style
     * to the given row. The full pass keeps at most one card highlighted.
     */
    private void resetView(View view) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = (LinearLayout) llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = (TextView) llTabList.getChildAt(i).findViewById(R.id.tvName);
            TextView tvTeacher = (TextView) llTabList.getChildAt(i).findViewById(R.id.tvTeacher);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_white_bg_line));
            tvName.setTextColor(getResources().getColor(R.color.color_222));
            tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
        }
        LinearLayout llTab = (LinearLayout) view.findViewById(R.id.llTab);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvTeacher = (TextView) view.findViewById(R.id.tvTeacher);
        llTab.setBackground(getResources().getDrawable(R.drawable.analysis_task_selected));
        tvName.setTextColor(getResources().getColor(R.color.white));
        tvTeacher.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Marks by child index rather than by task id. It sets tvName to orange and toggles the
     * ivSelected view looked up in each row, and leaves the card backgrounds and tvTeacher as they
     * are. A position outside the child range turns every tvName grey.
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
        void onClick(Task item);
    }
}
