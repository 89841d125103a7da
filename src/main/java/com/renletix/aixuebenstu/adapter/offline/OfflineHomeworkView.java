/*
 * Builds or refreshes one homework row for the offline list from a HomeworkDetail. It reuses the
 * holder stored in a recycled row's tag, then fills in the teacher, the title, the course and
 * resource summaries and a start/end time line, and loads the teacher photo. Tapping the row opens
 * the homework detail screen. The clear button deletes the saved record and asks the hosting
 * OfflineActivity to drop the row at this index, so the context passed in must be that activity.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkDetail;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.ui.offline.homework.OfflineHomeworkActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class OfflineHomeworkView {

    public OfflineHomeworkView() {
    }

    public View getView(LayoutInflater inflater, Context context, HomeworkDetail homeworkDetail, View convertView, ViewGroup parent, int index) {
        ViewHolder holder;
        // A new row is inflated and its holder bound only once. Recycled rows carry the holder in
        // their tag, so their views are not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.offline_homework_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Homework homework = homeworkDetail.getHomework();
        holder.teacher.setText(homework.getUserName());
        holder.lessonName.setText(homework.getName());
        String name = "微课：";
        // Course names are appended after the label, each preceded by three spaces: courses A and
        // B give "微课：   A   B". A null list leaves just the label.
        for (int i = 0; homework.getCourseList() != null && i < homework.getCourseList().size(); i++) {
            name = name + "   " + homework.getCourseList().get(i).getName();
        }
        holder.lessonDesc.setText(name);
        // The course line is hidden when there are no courses, so the bare label never shows. The
        // explicit VISIBLE in the other branch is needed because a recycled row may still have the
        // line hidden.
        if ((homework.getCourseList() == null) || (homework.getCourseList().size() == 0)) {
            Log.i("OfflineHomeworkView", "info.getCourseList() 0");
            holder.llCourse.setVisibility(View.GONE);
        } else {
            Log.i("OfflineHomeworkView", "info.getCourseList().size:" + homework.getCourseList().size());
            holder.llCourse.setVisibility(View.VISIBLE);
        }
        String name1 = "其他资源：";
        // Resource names are joined the same way, and the same hide rule follows below.
        for (int i = 0; homework.getResourceList() != null && i < homework.getResourceList().size(); i++) {
            name1 = name1 + "   " + homework.getResourceList().get(i).getName();
        }
        holder.resourceList.setText(name1);
        if ((homework.getResourceList() == null) || (homework.getResourceList().size() == 0)) {
            holder.llResource.setVisibility(View.GONE);
        } else {
            holder.llResource.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder InfoBuilder = new SpannableStringBuilder();
        InfoBuilder.append("开始时间：");
        // Two trailing spaces separate the start time from the end time on the same line.
        InfoBuilder.append(StringUtil.dateToString(homework.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        // an end time already in the past is shown in red
        if (homework.getEndTime() != null && homework.getEndTime().before(new Date())) {
            SpannableString endSpannableStr = new SpannableString("结束时间：" + StringUtil.dateToString(homework.getEndTime(), "yyyy-MM-dd HH:mm"));
            endSpannableStr.setSpan(new ForegroundColorSpan(Color.RED), 0, endSpannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            InfoBuilder.append(endSpannableStr);
        } else {
            InfoBuilder.append("结束时间：");
            InfoBuilder.append(StringUtil.dateToString(homework.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        holder.time.setText(InfoBuilder);

        if (!StringUtil.isEmpty(homework.getUserPhoto())) {
            // The stored photo is a path relative to the resource root, so the root URL is put in
            // front of it. When there is no photo, a default avatar is set so that a recycled row
            // doesn't keep the previous teacher's picture.
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + homework.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }

        // The listeners are set on every bind and replace those of the row's previous item, so
        // each click acts on the item currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OfflineHomeworkActivity.actionStart(context, homeworkDetail);
            }
        });
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored record by homework id with record type 2, the same code the
                // list uses for homework rows. The row is then removed from the activity's list.
                OfflineDao.deleteOffline(homeworkDetail.getHomework().getId(), 2);
                ((OfflineActivity) context).deleteItem(index);
            }
        });
        return convertView;
    }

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
        @Bind(R.id.tvClear)
        TextView tvClear;
        @Bind(R.id.llCourse)
        LinearLayout llCourse;
        @Bind(R.id.resourceList)
        TextView resourceList;
        @Bind(R.id.llResource)
        LinearLayout llResource;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
