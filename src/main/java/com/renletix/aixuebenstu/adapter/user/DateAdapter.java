/*
 * Lays out one month as a grid of day cells for sign-in records. setData builds parallel lists of
 * day numbers, states, selection flags and per-day run and sport clock lists, and getView draws
 * each cell from them. Leading cells with day 0 pad the grid before day 1 and are hidden. Until
 * setData runs, the lists are empty and no cells show. Clicking a cell makes it the only selected
 * one and passes that day's lists to the listener.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.user.MonthRunClock;
import com.renletix.aixuebenstu.model.user.RunClock;
import com.renletix.aixuebenstu.model.user.SportClockFile;
import com.renletix.aixuebenstu.ui.user.OnSignedSuccess;
import com.renletix.aixuebenstu.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签到adapter
 */
public class DateAdapter extends BaseAdapter {

    /**
     * Day number per cell, with 0 for padding cells. Each per-cell list below holds one entry per
     * cell at the same index, so all of them must be appended together.
     */
    private List<Integer> days = new ArrayList<>();
    /**
     * Selection flag per cell: at most one is true after a click, and all are false after setData.
     */
    private List<Boolean> status = new ArrayList<>();
    /**
     * Per-cell state from the month data; getView colors 2 and 1 distinctly and anything else
     * gray.
     */
    private List<Integer> state = new ArrayList<>();
    private OnSignedSuccess onSignedSuccess;
    /**
     * Month data indexed by day of month minus one, so entry 0 belongs to day 1. The constructor
     * keeps the caller's list.
     */
    List<MonthRunClock> monthRunClockList = new ArrayList<>();
    List<List<RunClock>> runClockList = new ArrayList<>();
    List<List<SportClockFile>> sportClockList = new ArrayList<>();
    private Context context;
    private Date currDate;

    public DateAdapter(Context context, Date currDate, List<MonthRunClock> monthRunClockList) {
        this.context = context;
        this.currDate = currDate;
        this.monthRunClockList = monthRunClockList;
    }

    /**
     * Rebuilds every per-cell list for the given date's month. It must run before the grid shows
     * anything and again whenever the month or its data changes, and it clears any selection.
     */
    public void setData(Date date) {
        this.currDate = date;
        days.clear();
        state.clear();
        status.clear();
        runClockList.clear();
        sportClockList.clear();
        int days_str = DateUtil.getCurrentMonthLastDay(currDate);
        // Adds getFirstDayOfMonth(currDate) - 1 padding cells. For example, a result of 4 gives
        // three blank cells before day 1, and a result of 1 gives none.
        for (int i = 0; i < DateUtil.getFirstDayOfMonth(currDate)-1; i++) {
            days.add(0);
            state.add(0);
            status.add(false);
            runClockList.add(null);
            sportClockList.add(null);
        }
        // Appends one cell per day of the month. Days past the end of the month data get state 0
        // and null lists, so a 31-day month with 28 entries leaves days 29 to 31 without records.
        for (int i = 0; i < days_str; i++) {
            days.add(i+1);
            if (monthRunClockList.size() > i) {
                state.add(monthRunClockList.get(i).getState());
                status.add(false);
                runClockList.add(monthRunClockList.get(i).getRunClockList());
                sportClockList.add(monthRunClockList.get(i).getSportClockList());
            } else {
                // keep the lists aligned with days when clock data is missing
                state.add(0);
                status.add(false);
                runClockList.add(null);
                sportClockList.add(null);
            }
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_gv, null);
            mHolder = new ViewHolder();
            convertView.setTag(mHolder);
        } else
            mHolder = (ViewHolder) convertView.getTag();
        // Views are looked up with findViewById on every call, recycled or not. Padding cells (day
        // 0) hide rlItem but still take a grid slot, which keeps later days under the right
        // columns.
        mHolder.tv = (TextView) convertView
                .findViewById(R.id.tvWeek);
        mHolder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlItem);
        mHolder.ivStatus = (ImageView) convertView.findViewById(R.id.ivStatus);
        mHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
        //日期
        mHolder.tv.setText(""
                + days.get(position));
        //没有日期时设置隐藏
        if (days.get(position) == 0)
            mHolder.rlItem.setVisibility(View.GONE);
        else
            mHolder.rlItem.setVisibility(View.VISIBLE);
        //状态颜色
        if (state.get(position) == 2){
            mHolder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if (state.get(position) == 1) {
            mHolder.tvState.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            mHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
        }
        //被选中时改变文字颜色
        if (status.get(position))
            mHolder.tv.setTextColor(context.getResources().getColor(R.color.main_color));
        else
            mHolder.tv.setTextColor(context.getResources().getColor(R.color.color_b3));

        // A new listener is set on every bind, so it always captures this cell's current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears every flag except the clicked one; notifyDataSetChanged then redraws the
                // grid so the new selection's text color shows.
                for (int i = 0; i < status.size(); i++) {
                    if (i == position)
                        status.set(i, true);
                    else
                        status.set(i, false);
                }
                notifyDataSetChanged();
                // For a padding cell, or a day without month data, both lists passed here are
                // null.
                if (onSignedSuccess != null) {
                    onSignedSuccess.OnSignedSuccess(runClockList.get(position), sportClockList.get(position));
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv;
        ImageView ivStatus;
        TextView tvState;
        RelativeLayout rlItem;
    }

    /**
     * Optional: without a listener, a click only changes the selection.
     */
    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

}
