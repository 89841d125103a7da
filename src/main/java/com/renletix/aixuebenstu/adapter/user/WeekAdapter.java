/*
 * Supplies seven fixed day labels to a grid, one per cell, with the position used both as the
 * label index and as the item id.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;

/**
 * The weekday header of the sign-in calendar, Sunday first, matching the blank cells DateAdapter
 * puts before the first day of the month.
 */
public class WeekAdapter extends BaseAdapter {
    /**
     * Index 0 is the first column; getCount takes the array length, so the grid always has exactly
     * seven cells.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private LayoutInflater inflater;

    public WeekAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return WEEKS.length;
    }

    @Override
    public Object getItem(int position) {
        return WEEKS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled one is reused, and its label view is looked up
        // again each time because no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_week_gv, null);
        }
        TextView tvWeek = (TextView) convertView.findViewById(R.id.tvWeek);
        tvWeek.setText(WEEKS[position]);
        return convertView;
    }
}
