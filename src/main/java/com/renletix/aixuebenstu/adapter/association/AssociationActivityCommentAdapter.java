/*
 * Rows of activity comments: commenter photo, name, content and creation time, reusing views
 * through a holder kept in the tag. The photo is a relative path appended to the resource root
 * URL; when it is empty, a default drawable is shown. The time is formatted as text to the minute.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.association.AssociationActivityComment;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 社团活动评论adapter: the commenter's photo and name, the comment and its time.
 */
public class AssociationActivityCommentAdapter extends BaseListAdapter<AssociationActivityComment> {

    public AssociationActivityCommentAdapter(Context context, List<AssociationActivityComment> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_activity_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AssociationActivityComment comment = getItem(position);
        // The photo is a path under the resource root; without one the default photo also
        // replaces a recycled row's picture.
        if (StringUtil.isNotEmpty(comment.getUserPhoto())) {
            // The root URL and the relative path are joined as they are, with no separator added.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + comment.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(comment.getUserName());
        holder.tvContent.setText(comment.getContent());
        // HH uses the 24-hour clock, and seconds are dropped.
        holder.tvTime.setText(StringUtil.dateToString(comment.getCreateTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPhoto;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;

        /**
         * These ids must exist in association_activity_comment_item, because getView uses every
         * field without a null check.
         */
        ViewHolder(View view) {
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
