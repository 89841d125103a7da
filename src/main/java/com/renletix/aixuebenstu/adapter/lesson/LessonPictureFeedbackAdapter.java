/*
 * Binds each LessonPictureFeedbackDetail to a row with the student's photo, name, time text and
 * handed-in picture, reusing rows through a ViewHolder held in the tag. Photo and picture paths
 * are relative and are joined onto the resource root before loading or opening.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonPictureFeedbackDetail;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * Pictures handed in for a lesson picture item: the student's photo, name and time and the
 * picture itself; tapping the picture opens it.
 */
public class LessonPictureFeedbackAdapter extends BaseListAdapter<LessonPictureFeedbackDetail> {

    public LessonPictureFeedbackAdapter(Context context, List<LessonPictureFeedbackDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_picture_feedback_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the picture's click listener can read it when tapped.
        final LessonPictureFeedbackDetail feedback = getItem(position);
        if (StringUtil.isNotEmpty(feedback.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + feedback.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(feedback.getUserName());
        holder.tvTime.setText(feedback.getTimeStr());
        if (StringUtil.isNotEmpty(feedback.getPicture())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + feedback.getPicture(), holder.imgPicture);
            holder.imgPicture.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind, so a recycled row opens the picture of the
            // entry it now shows. DownloadUtil receives the same full URL that was used for
            // loading.
            holder.imgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + feedback.getPicture());
                }
            });
        } else {
            // When there is no picture the view is hidden, so the listener left from an earlier
            // entry cannot be tapped.
            holder.imgPicture.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the four views of an inflated row.
     */
    static class ViewHolder {
        ImageView imgPhoto;
        TextView tvName;
        TextView tvTime;
        ImageView imgPicture;

        ViewHolder(View view) {
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            imgPicture = (ImageView) view.findViewById(R.id.imgPicture);
        }
    }
}
