/*
 * Fills one row of the offline task list from a Task and wires the row's two click actions. A
 * recycled row is reused through the ViewHolder stored in its tag. The row shows the teacher, name
 * and an exam marker, then builds the course and resource lines. Each line's section is hidden
 * when its list is null or empty. Next come a start/end time line, with a past end time in red,
 * and the teacher photo loaded from the resource root URL. A row click opens the task, and the
 * clear button deletes the stored task and asks the hosting OfflineActivity to drop the row at
 * position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.ui.offline.task.OfflineTaskActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class OfflineTaskView {
    public View getView(LayoutInflater layoutInflater, Context context, Task task, View convertView, ViewGroup parent, int position) {

        ViewHolder holder = null;
        // With no row to reuse, a new one is inflated and its holder is saved as the tag.
        // Otherwise the holder comes back from that tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.offline_task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.teacher.setText(task.getUserName());
        holder.lessonName.setText(task.getName());
        // The exam marker shows only when the task has exam content. Both branches set visibility,
        // so a reused row is reset.
        if (StringUtil.isNotEmpty(task.getExamContent()))
            holder.tvExam.setVisibility(View.VISIBLE);
        else {
            holder.tvExam.setVisibility(View.GONE);
        }
        // A null course list leaves only the label. Names
        // follow the label, each preceded by three spaces: courses A and B give "微课：   A   B".
        String courseSb = "微课：";
        // The null check sits in the loop condition and is re-read on every pass, so a null list
        // simply skips the loop.
        for (int i = 0; task.getCourseList() != null && i < task.getCourseList().size(); i++) {
            courseSb += "   " + task.getCourseList().get(i).getName();
        }
        holder.lessonDesc.setText(courseSb);
        // Hiding the section when the list is null or empty keeps a bare label out of sight, even
        // though the label text is still set above.
        if (task.getCourseList() == null|| task.getCourseList().size() == 0) {
            holder.llCourse.setVisibility(View.GONE);
        } else {
            holder.llCourse.setVisibility(View.VISIBLE);
        }
        String resourceSb = "其他资源：";
        // The same rule applies to resources: a null list leaves only the label.
        for (int i = 0; task.getResourceList() != null && i < task.getResourceList().size(); i++) {
            resourceSb += "   " + task.getResourceList().get(i).getName();
        }
        holder.resourceList.setText(resourceSb);
        if (task.getResourceList() == null|| task.getResourceList().size() == 0) {
            holder.llResource.setVisibility(View.GONE);
        } else {
            holder.llResource.setVisibility(View.VISIBLE);
        }
        // The start part is always written, followed by two spaces. The end part turns red only
        // when an end time exists and is already past. A null end time takes the plain branch.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("开始时间：");
        ssb.append(StringUtil.dateToString(task.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        if (task.getEndTime() != null && task.getEndTime().before(new Date())) {
            SpannableString ss = new SpannableString("结束时间：" + StringUtil.dateToString(task.getEndTime(), "yyyy-MM-dd HH:mm"));
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
        } else {
            ssb.append("结束时间：");
            ssb.append(StringUtil.dateToString(task.getEndTime(), "yyyy-MM-dd HH:mm"));
        }

        holder.time.setText(ssb);

        // Unlike the lesson row, the photo path is appended to the resource root URL. An empty
        // path shows the bundled default image, which also replaces any image from a reused row.
        if (!StringUtil.isEmpty(task.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + task.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // Listeners are set again on each call, so a reused row always targets the task and
        // position bound last.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineTaskActivity.actionStart(context, task);
            }
        });
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task id is deleted from storage before the activity removes list entry
                // position. 0 is passed here, where the paper and lesson views pass 1 and 3.
                OfflineDao.deleteOffline(task.getId(), 0);
                ((OfflineActivity)context).deleteItem(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row views, including the course and resource sections. The constructor has
     * ButterKnife fill each annotated field through the matching ViewBinder.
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
        @Bind(R.id.resourceList)
        TextView resourceList;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tvExam)
        TextView tvExam;
        @Bind(R.id.tvClear)
        TextView tvClear;
        @Bind(R.id.llCourse)
        LinearLayout llCourse;
        @Bind(R.id.llResource)
        LinearLayout llResource;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
