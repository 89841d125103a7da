/*
 * Binds each LessonAiFeedback to a list row holding the user's name and creation time, reusing
 * recycled rows through a ViewHolder kept in the row's tag.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.lesson.LessonAiFeedback;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * ai智学 feedback entries of a lesson item: who asked and when. A tap opens the entry's page.
 */
public class LessonAiFeedbackListAdapter extends BaseListAdapter<LessonAiFeedback> {

    public LessonAiFeedbackListAdapter(Context context, List<LessonAiFeedback> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row layout is the same one the AI marking feedback list uses, so both lists
            // share the tvUserName and tvTime ids.
            convertView = mInflater.inflate(R.layout.lesson_ai_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LessonAiFeedback item = getItem(position);
        holder.tvUserName.setText(item.getUserName());
        // The time is formatted to the minute with the pattern shown, so seconds are dropped.
        holder.tvTime.setText(StringUtil.dateToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    /**
     * Caches the two text views of an inflated row.
     */
    static class ViewHolder {
        TextView tvUserName;
        TextView tvTime;

        ViewHolder(View view) {
            tvUserName = (TextView) view.findViewById(R.id.tvUserName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
