/*
 * Renders each PointPackageRecord as a row showing the user's photo, name, creation time and
 * points. The list storage, mInflater and mContext come from BaseListAdapter. Its typed getItem
 * lets getView use the record without a cast.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.shop.PointPackageRecord;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * 积分包记录 列表适配器
 */
public class PointPackageRecordListAdapter extends BaseListAdapter<PointPackageRecord> {

    /**
     * Passes the context and the list straight to BaseListAdapter, because this class keeps no
     * state of its own.
     */
    public PointPackageRecordListAdapter(Context context, List<PointPackageRecord> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets its holder once and keeps it in the tag. Recycled rows take the
            // holder back from there.
            convertView = mInflater.inflate(R.layout.point_package_record_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The record is used without a null check, so the position must point to an existing item.
        PointPackageRecord pointPackageRecord = getItem(position);
        // When a photo path is present, the resource root URL is put in front of it. Otherwise
        // admin_photo is shown, so a recycled row never keeps the previous user's photo.
        if (!StringUtil.isEmpty(pointPackageRecord.getUserPhoto()))
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + pointPackageRecord.getUserPhoto()
                    , holder.imgUser);
        else
            holder.imgUser.setImageResource(R.drawable.admin_photo);

        holder.tvUser.setText(pointPackageRecord.getUserName());
        holder.tvTime.setText(StringUtil.dateToString(pointPackageRecord.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Example: a point value of 20 shows as 20分, with no sign added.
        holder.tvPoint.setText(pointPackageRecord.getPoint() + "分");

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgUser)
        RadiusImageView imgUser;
        @Bind(R.id.tvUser)
        TextView tvUser;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPoint)
        TextView tvPoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
