/*
 * Renders Lesson entries as tappable cards inside widget_tab_view, highlights one card by lesson
 * id, and passes taps to ITabClickListener. The list constructors store the list, the starting id
 * and the autoReset flag and call init, which inflates the container and chooses the id for
 * initTab. initTab rebuilds all cards from itemList, while resetView and setSelectedItem restyle
 * the existing cards without rebuilding. Each of them works on llTabList, which only init assigns,
 * so init has to run first.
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
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class LessonItemView extends LinearLayout {

    /**
     * Initial lesson id to highlight; 0 is read as none and replaced by the first lesson's id. It
     * stays as given when cards are tapped.
     */
    long value;
    /**
     * Only the constructor taking the flag sets it; the other constructors leave it false, so taps
     * do not change styling there.
     */
    boolean autoReset = false;

    List<Lesson> itemList;

    ITabClickListener listener;


    protected LinearLayout llTabList;

    private View root;

    public LessonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LessonItemView(Context context, List<Lesson> itemList, long selectedId, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.listener = listener;
        init();
    }

    public LessonItemView(Context context, List<Lesson> itemList, long selectedId, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = selectedId;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public LessonItemView(Context context, List<Lesson> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }


    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = findViewById(R.id.llTabList);
        // Example: lesson ids [12, 15] with value 0 select 12; a value of 15 selects 15; an empty
        // list passes its value on and initTab then adds nothing.
        if (itemList.size() > 0 && value == 0) {
            initTab(itemList.get(0).getId());
        } else {
            initTab(value);
        }
    }

    public void initTab(long value) {
        // Removing old cards first means repeated calls replace the list rather than append to it,
        // and the argument, not the field, decides the highlight.
        llTabList.removeAllViews();
        Log.i("TabView", "itemList" + "：" + itemList.size());
        for (int i = 0; i < itemList.size(); i++) {
            Lesson item = itemList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_lesson_item_view, null, false);
            LinearLayout llTab = itemView.findViewById(R.id.llTab);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvTeacher = itemView.findViewById(R.id.tvTeacher);
            // Each lesson whose id equals value is shown selected, so duplicate ids would all be
            // highlighted.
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
            // The second line joins the user name, a fixed end-time label and the lesson's end
            // time formatted by month, day, hour and minute.
            tvTeacher.setText(item.getUserName() + " 结束时间：" + StringUtil.dateToString(item.getEndTime(), "M月d日 HH:mm"));
            llTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyling comes before notifying, so the listener runs with the tapped card
                    // already marked.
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
        // Every child was built by initTab and contains llTab, tvName and tvTeacher; each is put
        // back to the unselected style before the tapped card is marked.
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            LinearLayout llTab = llTabList.getChildAt(i).findViewById(R.id.llTab);
            TextView tvName = llTabList.getChildAt(i).findViewById(R.id.tvName);
            TextView tvTeacher = llTabList.getChildAt(i).findViewById(R.id.tvTeacher);
            llTab.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_rect_white_bg_line));
            tvName.setTextColor(getResources().getColor(R.color.color_222));
            tvTeacher.setTextColor(getResources().getColor(R.color.color_b3));
        }
        LinearLayout llTab = v.findViewById(R.id.llTab);
        TextView tvName = v.findViewById(R.id.tvName);
        TextView tvTeacher = v.findViewById(R.id.tvTeacher);
        llTab.setBackground(getResources().getDrawable(R.drawable.analysis_task_selected));
        tvName.setTextColor(getResources().getColor(R.color.white));
        tvTeacher.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Highlights by list position instead of id: the card at selectedIndex gets orange text and a
     * shown ivSelected, the rest gray text and a hidden ivSelected. Backgrounds are left as they
     * are.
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
        void onClick(Lesson item);
    }

}
