/*
 * Grid cells of class students showing name and photo, reusing views through a holder kept in the
 * tag. The photo URL is the resource root plus the user's relative photo path; an empty path shows
 * a default drawable, which also clears a recycled cell's old picture.
 */
package com.renletix.aixuebenstu.adapter.classspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 班级学生网格: each cell shows a student's photo and name.
 */
public class ClassStuGridAdapter extends BaseListAdapter<User> {

    public ClassStuGridAdapter(Context context, List<User> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_stu_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = getItem(position);
        holder.tvName.setText(user.getName());
        // The same photo rule as the other user adapters: load from the server when a path is
        // present, otherwise use the local default.
        if (StringUtil.isNotEmpty(user.getPhoto())) {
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
            // Both ids must exist in class_stu_grid_item, because getView uses them without a null
            // check.
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
