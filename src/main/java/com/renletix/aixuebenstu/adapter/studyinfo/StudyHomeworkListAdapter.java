/*
 * Shows a list of homework items, filling one recycled row per item with the teacher, the title,
 * linked course and resource names, start and end times, and an avatar. getView takes a row's
 * ViewHolder from the row tag and rewrites every field from the Homework at that position. The
 * visibility of both name sections and three buttons follows from the item's lists, status, end
 * time and flags. The note and question buttons open list screens for a Task built from the
 * homework id and name, and the finish button hands the homework back to the hosting
 * HomeworkListActivity.
 */
package com.renletix.aixuebenstu.adapter.studyinfo;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyHomeworkListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list, held by reference, so
     * changes the caller makes to that list are what getView reads.
     */
    private List<Homework> data = new ArrayList<>();

    public StudyHomeworkListAdapter(Context context, List<Homework> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty()?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; otherwise it returns the item at the position, with
        // no range check of its own.
        return data.isEmpty()?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent, and its holder is stored as the tag so a
            // recycled convertView skips the view lookups.
            convertView = inflater.inflate(R.layout.study_homework_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is set on each call, because a recycled row still shows the previous
        // item's text and visibility.
        final Homework info = data.get(position);

        holder.teacher.setText(info.getUserName());
        holder.lessonName.setText(info.getName());
        // Course names are appended after the label with three spaces before each, e.g. courses A
        // and B give the label followed by "   A   B"; with a null list only the label is set, and
        // the section is hidden below.
        String courseText="微课：";
        if(info.getCourseList() != null){
            for(int j=0;j<info.getCourseList().size();j++){
                courseText=courseText+"   "+info.getCourseList().get(j).getName();
            }
        }
        holder.lessonDesc.setText(courseText);
        // The section hides for a null list and also for an empty one, and it is shown again on
        // reuse when the item has courses.
        if(info.getCourseList() == null || info.getCourseList().size()==0){
            holder.llCourse.setVisibility(View.GONE);
        }else{
            holder.llCourse.setVisibility(View.VISIBLE);
        }
        // Built the same way as the course text, with the same three-space separator.
        String resourceText="其他资源：";
        if(info.getResourceList() != null){
            for(int j=0;j<info.getResourceList().size();j++){
                resourceText=resourceText+"   "+info.getResourceList().get(j).getName();
            }
        }
        holder.resourceList.setText(resourceText);
        if(info.getResourceList() == null || info.getResourceList().size()==0){
            holder.llResource.setVisibility(View.GONE);
        }else{
            holder.llResource.setVisibility(View.VISIBLE);
        }

        // Start and end times share one TextView; the start part ends with two spaces to separate
        // them.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("开始时间：");
        builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm")+"  ");
        // an end time already in the past is shown in red
        if (info.getEndTime()!=null && info.getEndTime().before(new Date())) {
            String endDateText = "结束时间："+StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm");
            SpannableString endDateSpan = new SpannableString(endDateText);
            endDateSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, endDateSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(endDateSpan);
        } else {
            builder.append("结束时间：");
            builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        holder.time.setText(builder);
        // A non-empty photo path is appended to the resource root URL and loaded; otherwise the
        // default drawable is set, which also replaces a recycled row's old image.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // The finish button shows only for status 0 with no end time or an end time still ahead.
        if (info.getStatus() == 0 && (info.getEndTime() == null || info.getEndTime().after(new Date()))) {
            holder.btnFinish.setVisibility(View.VISIBLE);
        } else {
            holder.btnFinish.setVisibility(View.GONE);
        }
        // hasNote and hasQuestion are read as fields and decide directly whether each button
        // shows.
        if (info.hasNote) {
            holder.btnNote.setVisibility(View.VISIBLE);
        } else {
            holder.btnNote.setVisibility(View.GONE);
        }
        if (info.hasQuestion) {
            holder.btnQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.btnQuestion.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind so a recycled row acts on its current item, which
        // each listener captures through the final info.
        holder.btnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Task carries only the homework's id and name.
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskNoteListActivity.actionStart(context, task, true);
            }
        });
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskQuestionListActivity.actionStart(context, task, true);
            }
        });
        // The handler casts the context, so the adapter must be constructed with a
        // HomeworkListActivity; any other context throws ClassCastException when the button is
        // clicked.
        holder.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkListActivity)context).doHomework(info);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views; its constructor fills the fields through ButterKnife, which applies
     * the matching ViewBinder.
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
        @Bind(R.id.btnNote)
        Button btnNote;
        @Bind(R.id.btnQuestion)
        Button btnQuestion;
        @Bind(R.id.llCourse)
        LinearLayout llCourse;
        @Bind(R.id.llResource)
        LinearLayout llResource;
        @Bind(R.id.btnFinish)
        Button btnFinish;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
