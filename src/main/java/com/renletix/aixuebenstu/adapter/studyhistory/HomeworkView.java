package com.renletix.aixuebenstu.adapter.studyhistory;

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
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.studyhistory.StudyHistory;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerListActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkNeedRoListActivity;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

/**
 * Builds one study-history list row for a homework entry, reusing the row passed in when there is
 * one.
 */
public class HomeworkView {

    public View getView(LayoutInflater inflater, final Context context, StudyHistory studyHistory, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // A reused row already has its ViewHolder in its tag. Every widget below is set on both
        // branches so a reused row never shows the previous item's text or visibility.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homework_study_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Final so the click listeners capture this item. Each call replaces the listeners set for
        // the row's earlier item.
        final Homework info = studyHistory.toHomework();
        holder.teacher.setText(info.getUserName());
        // Finished over total, e.g. 3 of 5 gives "3/5完成".
        holder.progress.setText(info.getFinishCount() + "/" + info.getTotalCount() + "完成");
        holder.lessonName.setText(info.getName());
        // Each course name is prefixed by three spaces, e.g. courses A and B give "微课：   A   B".
        String userName = "微课：";
        for (int i = 0; info.getCourseList() != null && i < info.getCourseList().size(); i++) {
            userName += "   " + info.getCourseList().get(i).getName();
        }
        holder.lessonDesc.setText(userName);
        // The whole course line is hidden when there are no courses.
        if (info.getCourseList() == null || info.getCourseList().size() == 0) {
            holder.llCourse.setVisibility(View.GONE);
        } else {
            holder.llCourse.setVisibility(View.VISIBLE);
        }
        // Built the same way as the course line, with three spaces before each name.
        String resourceName = "其他资源：";
        for (int i = 0; info.getResourceList() != null && i < info.getResourceList().size(); i++) {
            resourceName += "   " + info.getResourceList().get(i).getName();
        }
        holder.resourceList.setText(resourceName);
        if (info.getResourceList() == null || info.getResourceList().size() == 0) {
            holder.llResource.setVisibility(View.GONE);
        } else {
            holder.llResource.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("开始时间：");
        // Two trailing spaces separate the start time from the end time on the same line.
        builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        // A deadline already passed is drawn in red, and the span covers the label as well as the
        // date. A null end time takes the plain branch.
        if (info.getEndTime() != null && info.getEndTime().before(new Date())) {
            SpannableString spannableString = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        } else {
            builder.append("结束时间：");
            builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        holder.time.setText(builder);
        //设置完成时间
        holder.tvFinishTime.setText("完成时间：" + StringUtil.dateToString(info.getFinishTime(), "yyyy-MM-dd HH:mm"));
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // For status 0, this marker and btnFinish split on the deadline: past shows the marker,
        // future shows the button. If the end time equals the current instant, before and after
        // are both false and neither is shown.
        if (info.getStatus() == 0 && info.getEndTime() != null && info.getEndTime().before(new Date())) {
            holder.tvNotFinish.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotFinish.setVisibility(View.GONE);
        }
        // The redo marker needs status 0, but btnMark further down depends only on hasRedoList.
        if (info.getStatus() == 0 && info.hasRedoList()) {
            holder.tvNeedRedo.setVisibility(View.VISIBLE);
        } else {
            holder.tvNeedRedo.setVisibility(View.GONE);
        }
        if (info.getStatus() == 0 && info.getEndTime() != null && info.getEndTime().after(new Date())) {
            holder.btnFinish.setVisibility(View.VISIBLE);
        } else {
            holder.btnFinish.setVisibility(View.GONE);
        }
        // Redo is offered only for status 1 while the deadline is still ahead.
        if (info.getStatus() == 1 && info.getEndTime() != null && info.getEndTime().after(new Date())) {
            holder.btnReDo.setVisibility(View.VISIBLE);
        } else {
            holder.btnReDo.setVisibility(View.GONE);
        }
        // Any status other than 0 shows the detail button.
        if (info.getStatus() != 0) {
            holder.btnDetail.setVisibility(View.VISIBLE);
        } else {
            holder.btnDetail.setVisibility(View.GONE);
        }
        // Needs isShow plus either every item finished or the deadline passed. For example, 5/5
        // shows the button even before the deadline.
        if (info.isShow() && (info.getTotalCount() == info.getFinishCount() || (info.getEndTime() != null && info.getEndTime().before(new Date())))) {
            holder.btnShow.setVisibility(View.VISIBLE);
        } else {
            holder.btnShow.setVisibility(View.GONE);
        }
        // hasNote and hasQuestion are read as fields, not through getters.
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
        if (info.hasRedoList()) {
            holder.btnMark.setVisibility(View.VISIBLE);
        } else {
            holder.btnMark.setVisibility(View.GONE);
        }
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkAnswerDetailActivity.actionStart(context, info);
            }
        });
        holder.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkAnswerListActivity.actionStart(context, info);
            }
        });
        // The note and question screens take a Task, so only id, name and groupId are copied over
        // from the homework.
        holder.btnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                task.setGroupId(info.getGroupId());
                TaskNoteListActivity.actionStart(context, task, true);
            }
        });
        holder.btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                task.setGroupId(info.getGroupId());
                TaskQuestionListActivity.actionStart(context, task, true);
            }
        });
        holder.btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkNeedRoListActivity.actionStart(context, info);
            }
        });
        // A tap on the row outside the buttons opens the homework itself. Each button has its own
        // listener and handles its own taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's widgets. ButterKnife fills every field from the row view, so each id must
     * exist in homework_study_history_list_item.
     */
    static class ViewHolder {
        @Bind(R.id.cover)
        ImageView cover;
        @Bind(R.id.teacher)
        TextView teacher;
        @Bind(R.id.progress)
        TextView progress;
        @Bind(R.id.lessonName)
        TextView lessonName;
        @Bind(R.id.lessonDesc)
        TextView lessonDesc;
        @Bind(R.id.resourceList)
        TextView resourceList;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tvNotFinish)
        TextView tvNotFinish;
        @Bind(R.id.btnDetail)
        TextView btnDetail;
        @Bind(R.id.btnShow)
        TextView btnShow;
        @Bind(R.id.btnNote)
        TextView btnNote;
        @Bind(R.id.btnQuestion)
        TextView btnQuestion;
        @Bind(R.id.llCourse)
        LinearLayout llCourse;
        @Bind(R.id.llResource)
        LinearLayout llResource;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;
        @Bind(R.id.btnFinish)
        TextView btnFinish;
        @Bind(R.id.btnReDo)
        TextView btnReDo;
        @Bind(R.id.btnMark)
        TextView btnMark;
        @Bind(R.id.tvNeedRedo)
        TextView tvNeedRedo;
        @Bind(R.id.tvFinishTime)
        TextView tvFinishTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
