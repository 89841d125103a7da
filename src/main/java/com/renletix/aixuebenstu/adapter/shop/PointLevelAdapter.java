/*
 * Shows one points level per row, reusing inflated rows through a holder kept in the view tag; the
 * order of the level list is the order on screen.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.shop.PointLevel;

import java.util.List;

/**
 * 积分等级: each row shows a level's name and the points it needs.
 */
public class PointLevelAdapter extends BaseListAdapter<PointLevel> {

    public PointLevelAdapter(Context context, List<PointLevel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.point_level_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PointLevel level = getItem(position);
        holder.tvName.setText(level.getName());
        // The point value is followed directly by the 积分 suffix with no space, e.g. a level
        // needing 500 points shows "500积分".
        holder.tvPoint.setText(level.getPoint() + "积分");
        return convertView;
    }

    /**
     * Caches the two text views so a reused row is rebound without another lookup.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvPoint;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPoint = (TextView) view.findViewById(R.id.tvPoint);
        }
    }
}
