/*
 * Renders a list of Homework entries as tappable cards inside widget_tab_view, marks one card as
 * selected, and forwards taps to ITabClickListener. The list-taking constructors store the list,
 * the starting id and the flag, then call init, which inflates the container and hands a starting
 * id to initTab. initTab rebuilds every card from itemList and styles the card whose id matches;
 * resetView restyles existing cards in place after a tap when autoReset is on. itemList and
 * llTabList are shared by these methods, so init must run before the others.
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
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class HomeworkItemView extends LinearLayout {

    /**
     * Starting selection id; 0 means none was given, which init turns into the first item's id.
     * Taps do not update it.
     */
    long value;
    /**
     * When true a tap restyles the cards directly; when false the highlight stays where initTab
     * put it until initTab is called again.
     */
    boolean autoReset = false;

    List<Homework> itemList;

    ITabClickListener listener;

    private View root;

    protected LinearLayout llTabList;

    public HomeworkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeworkItemView(Context context, List<Homework> itemList, long selectedId, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.listener = listener;
        init();
    }

    public HomeworkItemView(Context context, List<Homework> itemList, long selectedId, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public HomeworkItemView(Context context, List<Homework> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }


    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = findViewById(R.id.llTabList);
        // Example: ids [7, 9] with selectedId 0 highlight 7; selectedId 9 highlights 9; an empty
        // list with 0 passes 0 on and builds no cards.
        if (itemList.size() > 0 && value == 0) {
            initTab(itemList.get(0).getId());
        } else {
            initTab(value);
        }
    }

    public void initTab(long value) {
        llTabList.removeAllViews();
        Log.i("TabView", "itemList" + "：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            Homework item = itemList.get(i);
            // Inflated with no parent, so the card is added with default LinearLayout params
            // rather than layout_ attributes from its root element.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_task_item_view, null, false);
            LinearLayout llTab = itemView.findViewById(R.id.llTab);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvTeacher = itemView.findViewById(R.id.tvTeacher);
            // The parameter shadows the field; every item whose id equals it is styled as
            // selected, so duplicate ids give several highlighted cards.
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
            // The second line joins the user name, a fixed end-time label and the end time
            // formatted with a month, day, hour and minute pattern.
            tvTeacher.setText(item.getUserName() + " 结束时间：" + StringUtil.dateToString(item.getEndTime(), "M月d日 HH:mm"));
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyling runs before the listener call, so the tapped card is already
                    // highlighted when the listener runs, and the listener may still rebuild
                    // everything through initTab.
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
        // Every child of llTabList came from initTab, so each holds the llTab, tvName and
        // tvTeacher views looked up here; all are first set to the unselected style.
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            TextView tvTeacher = llTabList.getChildAt(i).findViewById(R.id.tvTeacher);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_white_bg_line));
            tvName.setTextColor(getResources().getColor(R.color.color_222));
            tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
        }
        // The tapped card is styled last, so it ends as the single highlighted card even if it was
        // already the highlighted one.
        LinearLayout llTab = v.findViewById(R.id.llTab);
        TextView tvName = v.findViewById(R.id.tvName);
        TextView tvTeacher = v.findViewById(R.id.tvTeacher);
        llTab.setBackground(getResources().getDrawable(R.drawable.analysis_task_selected));
        tvName.setTextColor(getResources().getColor(R.color.white));
        tvTeacher.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Selects by position rather than id: the card at selectedIndex gets orange text and a visible
     * ivSelected, and every other card gets gray text and a hidden ivSelected. An index outside
     * the range leaves all cards unmarked.
     */
    public void setSelectedItem(int selectedIndex) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            ImageView ivSelected = llTabList.getChildAt(i).findViewById(R.id.ivSelected);
            if (i == selectedIndex) {
                tvName.setTextColor(getResources().getColor(R.color.orange));
                ivSelected.setVisibility(VISIBLE);
            } else {
                tvName.setTextColor(getResources().getColor(R.color.color_b3));
                ivSelected.setVisibility(GONE);
            }
        }
    }

    public interface ITabClickListener {
        void onClick(Homework item);
    }

}
