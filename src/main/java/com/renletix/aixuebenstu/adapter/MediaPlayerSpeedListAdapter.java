/*
 * Rows of playback speed strings, each shown with an "X" suffix. The current speed, kept in
 * selectSpeed and changed through setSelectSpeed, is drawn in the main colour and every other row
 * in white. Rows are reused through a holder kept in the view's tag.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;

import java.util.List;

/**
 * Playback speed choices such as "1.5"; each row reads "1.5X" and the current speed is drawn in
 * the main colour.
 */
public class MediaPlayerSpeedListAdapter extends BaseListAdapter<String> {
    /**
     * Compared as text, so it must match the list entry exactly: "1.0" marks "1.0" but not "1".
     */
    private String selectSpeed = "1.0";

    public MediaPlayerSpeedListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Marks the speed shown as chosen and redraws the rows.
     */
    public void setSelectSpeed(String speed) {
        // A null speed marks no row, since equals(null) is false.
        this.selectSpeed = speed;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mediaplayer_speed_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String speed = getItem(position);
        // For example, "1.5" is shown as "1.5X".
        holder.tvSpeed.setText(speed + "X");
        // Both colours are set on every bind, so a recycled row never keeps the highlight of
        // another speed.
        if (speed.equals(selectSpeed)) {
            holder.tvSpeed.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.tvSpeed.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvSpeed;

        ViewHolder(View view) {
            tvSpeed = (TextView) view.findViewById(R.id.tvSpeed);
        }
    }
}
