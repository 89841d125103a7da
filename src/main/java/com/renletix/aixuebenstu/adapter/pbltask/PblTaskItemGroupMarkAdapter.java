/*
 * Binds each PblTaskItemMarkUser to a grid cell with the member's name and photo, reusing cells
 * through a ViewHolder kept in the cell's tag.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemMarkUser;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 组内互评成员网格: each cell shows a member's photo and name; a tap opens the marking screen.
 */
public class PblTaskItemGroupMarkAdapter extends BaseListAdapter<PblTaskItemMarkUser> {

    public PblTaskItemGroupMarkAdapter(Context context, List<PblTaskItemMarkUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_item_group_mark_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PblTaskItemMarkUser user = getItem(position);
        // The name comes back as an Object, so it is turned into text with toString. A null name
        // becomes an empty string, which also clears the name of the cell's previous member.
        Object name = user.getName();
        holder.tvName.setText(name == null ? "" : name.toString());
        if (StringUtil.isNotEmpty(user.getPhoto())) {
            // A set photo path is joined onto the resource root. An empty one falls back to the
            // default picture, so a recycled cell loses the last member's photo.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + user.getPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPhoto;
        TextView tvName;

        ViewHolder(View view) {
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
