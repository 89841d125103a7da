/*
 * Fills one row of the offline lesson list from an OfflineLesson and wires the row's two click
 * actions. getView reuses a recycled row when one is passed in and keeps its ViewHolder in the
 * row's tag, so views are looked up only when a row is first inflated. It then writes the teacher,
 * name, description, section count, stage-mode flag, a time line and a photo. A row click opens
 * the lesson, and the clear button deletes the stored record and asks the hosting activity to drop
 * the row at position. The clear handler casts context to OfflineActivity, so the row must live in
 * that activity.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.ui.offline.lesson.OfflineLessonActivity;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class OfflineLessonView {
    public View getView(LayoutInflater layoutInflater, Context context, OfflineLesson offLine, View convertView, ViewGroup parent, int position) {

        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the tag stored here earlier gives back the
        // holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.offline_lesson_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Lesson lesson = offLine.getLesson();
        holder.teacher.setText(lesson.getUserName());
        holder.lessonName.setText(lesson.getName());
        holder.lessonDesc.setText(lesson.getDescribe());
        // The count is put in front of a fixed suffix, so 5 becomes "5个小节".
        holder.tvItemCount.setText(lesson.getItemCount() + "个小节");
        // Both branches set visibility, because a reused row still carries the previous lesson's
        // state.
        if (lesson.isStageMode()) {
            holder.tvMode.setVisibility(View.VISIBLE);
        } else {
            holder.tvMode.setVisibility(View.GONE);
        }
        // Each time part is added only when it is present. With both times the text is the start
        // label and time, two spaces, then the end part. With neither, the view gets empty text.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (lesson.getStartTime() != null) {
            ssb.append("开始时间：");
            ssb.append(StringUtil.dateToString(lesson.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        }
        if (lesson.getEndTime() != null) {
            // An end time already in the past is shown with its label in red. The span covers all
            // of ss, from 0 to its length.
            if (lesson.getEndTime().before(new Date())) {
                SpannableString ss = new SpannableString("结束时间：" + StringUtil.dateToString(lesson.getEndTime(), "yyyy-MM-dd HH:mm"));
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            } else {
                ssb.append("结束时间：");
                ssb.append(StringUtil.dateToString(lesson.getEndTime(), "yyyy-MM-dd HH:mm"));
            }
        }
        holder.time.setText(ssb);

        // A stored photo name is loaded from its offline file path. An empty name falls back to
        // the bundled default image, which also replaces any image left on a reused row.
        if (!StringUtil.isEmpty(lesson.getUserPhoto())) {
            ImageViewUtil.loadImage(context, DownloadUtil.getOfflineFile(lesson.getUserPhoto()), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // Listeners are replaced on every call, so a reused row acts on the lesson and position
        // bound most recently.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineLessonActivity.actionStart(context, lesson);
            }
        });
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored record for this lesson id is removed first, then the activity removes
                // list entry position. The paper and task rows pass 1 and 0 here instead of 3.
                OfflineDao.deleteOffline(lesson.getId(), 3);
                ((OfflineActivity)context).deleteItem(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views. The constructor has ButterKnife fill each annotated field from the
     * given view through the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.cover)
        ImageView cover;
        @Bind(R.id.teacher)
        TextView teacher;
        @Bind(R.id.lessonName)
        TextView lessonName;
        @Bind(R.id.lessonDesc)
        TextView lessonDesc;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.tvMode)
        TextView tvMode;
        @Bind(R.id.tvClear)
        TextView tvClear;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
