/*
 * Binds each LessonQuestionFeedback to a row of photo, name, time text, answer text and file tags,
 * reusing rows through a ViewHolder kept in the row's tag. Optional parts are hidden with GONE
 * when empty and shown again otherwise, so every bind sets their visibility for recycled rows.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Answers to a lesson question or discussion: the student's photo, name and time, the text and
 * the attached files (read only).
 */
public class LessonQuestionFeedbackAdapter extends BaseListAdapter<LessonQuestionFeedback> {

    public LessonQuestionFeedbackAdapter(Context context, List<LessonQuestionFeedback> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_question_feedback_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LessonQuestionFeedback feedback = getItem(position);
        if (StringUtil.isNotEmpty(feedback.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + feedback.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(feedback.getUserName());
        holder.tvTime.setText(feedback.getTimeStr());
        if (StringUtil.isNotEmpty(feedback.getContent())) {
            holder.tvContent.setText(feedback.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // size() is called on the list straight away, so getFileIntoList must return a list,
        // possibly empty, rather than null.
        List<FileInfo> fileList = feedback.getFileIntoList();
        if (fileList.size() > 0) {
            // A new AttachFlowAdapter is built on each bind from this entry's files, so tags of a
            // previous entry never linger in a recycled row.
            holder.tagFlow.setAdapter(new AttachFlowAdapter(mContext, fileList, false));
            holder.tagFlow.setVisibility(View.VISIBLE);
        } else {
            holder.tagFlow.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the five views looked up once when a row is inflated.
     */
    static class ViewHolder {
        ImageView imgPhoto;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        TagFlowLayout tagFlow;

        ViewHolder(View view) {
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tagFlow = (TagFlowLayout) view.findViewById(R.id.tagFlow);
        }
    }
}
