/*
 * Builds and fills the list row for one task in the study history, and routes taps on the row to
 * the task screens. getView inflates task_study_history_list_item only when no view is given to
 * reuse, and keeps a ViewHolder in the view's tag. It converts the StudyHistory into a Task and
 * uses that Task to set texts, visibilities, the teacher photo and click listeners. Every listener
 * closes over that Task and the given Context. The feedback tap goes through toFeedback, which
 * asks the server for the task's feedback before choosing which screen to open.
 */
package com.renletix.aixuebenstu.adapter.studyhistory;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.studyhistory.StudyHistory;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.task.TaskFeedbackDetailActivity;
import com.renletix.aixuebenstu.ui.task.TaskFeedbackEditActivity;
import com.renletix.aixuebenstu.ui.task.TaskGroupQuestionListActivity;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

public class TaskView  {
    /**
     * Follows the adapter getView contract: it returns a row view that is either convertView
     * reused or a newly inflated one, filled for studyHistory. Because a reused view still shows
     * the previous row, every visibility below is set in both branches.
     */
    public View getView(LayoutInflater inflater, final Context context, final StudyHistory studyHistory, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_study_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused view must have been created by this method, since only this method stores a
            // ViewHolder in the tag that this cast expects.
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset to visible on each call so that a recycled row never keeps another visibility.
        holder.llOperate.setVisibility(View.VISIBLE);
        final Task info = studyHistory.toTask();
        holder.teacher.setText(info.getUserName());
        // Shows finished over total, for example 3 finished of 5 gives "3/5完成".
        holder.progress.setText(info.getFinishCount() + "/" + info.getTotalCount() + "完成");
        holder.lessonName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getExamContent())) {
            holder.tvExam.setVisibility(View.VISIBLE);
        } else {
            holder.tvExam.setVisibility(View.GONE);
        }

        // The paper label and its button appear only together, and only when the task has a
        // nonzero paper id and isShowPaper is true. A paper id of 0 hides both even if isShowPaper
        // is true.
        if (info.getPaperId() != 0 && info.isShowPaper()) {
            holder.tvPaper.setVisibility(View.VISIBLE);
            holder.btnPaper.setVisibility(View.VISIBLE);
        } else {
            holder.tvPaper.setVisibility(View.GONE);
            holder.btnPaper.setVisibility(View.GONE);
        }

        if (info.hasNote()) {
            holder.tvNote.setVisibility(View.VISIBLE);
        } else {
            holder.tvNote.setVisibility(View.GONE);
        }

        if (info.hasQuestion()) {
            holder.tvQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuestion.setVisibility(View.GONE);
        }

        String listStr1 = "微课：";
        // The null check runs on every pass, so a null list simply leaves the label alone. For
        // courses named A and B the text becomes "微课：   A   B", with three spaces before each
        // name.
        for (int i = 0; info.getCourseList() != null && i < info.getCourseList().size(); i++) {
            listStr1 = listStr1 + "   " + info.getCourseList().get(i).getName();
        }
        holder.lessonDesc.setText(listStr1);
        // Null and empty lists are treated alike: the whole course block is hidden even though its
        // text holds the bare label.
        if (info.getCourseList() == null || info.getCourseList().size() == 0){
            holder.llCourse.setVisibility(View.GONE);
        } else {
            holder.llCourse.setVisibility(View.VISIBLE);
        }
        String listStr2 = "其他资源：";
        for (int i = 0; info.getResourceList() != null && i < info.getResourceList().size(); i++) {
            listStr2 = listStr2 + "   " + info.getResourceList().get(i).getName();
        }
        holder.resourceList.setText(listStr2);
        if (info.getResourceList() == null || info.getResourceList().size() == 0){
            holder.llResource.setVisibility(View.GONE);
        } else {
            holder.llResource.setVisibility(View.VISIBLE);
        }
        // The builder joins the start and end times on one line. It is a SpannableStringBuilder
        // rather than a String so that only the end part can carry a colour.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("开始时间：");
        builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        // An end time already in the past is shown in red
        if (info.getEndTime() != null && info.getEndTime().before(new Date())) {
            // The span runs from 0 to its full length, so the "结束时间：" label is red along with the
            // date.
            SpannableString span = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
        } else {
            builder.append("结束时间：");
            builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        holder.time.setText(builder);
        // Unlike the end time, the finish time gets no colour and no null check here.
        holder.tvFinishTime.setText("完成时间：" + StringUtil.dateToString(info.getFinishTime(), "yyyy-MM-dd HH:mm"));

        // An empty photo path falls back to the bundled admin_photo drawable. Otherwise the full
        // URL is the resource root followed by the stored relative path.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.cover.setImageResource(R.drawable.admin_photo);
        } else {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        }

        // Listeners are set again on each call, replacing those from whatever row this view showed
        // before, so each tap acts on the current info.
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskQuestionListActivity.actionStart(context, info);
            }
        });

        holder.tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskNoteListActivity.actionStart(context, info);
            }
        });

        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFeedback(info, context);
            }
        });

        holder.tvQuestionComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskGroupQuestionListActivity.actionStart(context, info);
            }
        });

        // Only the paper id and name are copied into the Paper passed as the "bundle" extra,
        // together with fromTask set to true. isExam decides whether the exam or the normal answer
        // screen receives it.
        holder.btnPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Paper paper = new Paper();
                paper.setPaperId(info.getPaperId());
                paper.setPaperName(info.getPaperName());
                if (info.isExam()) {
                    Intent intent = new Intent(context, PaperAnswerExamActivity.class);
                    intent.putExtra("bundle", paper);
                    intent.putExtra("fromTask", true);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PaperAnswerActivity.class);
                    intent.putExtra("bundle", paper);
                    intent.putExtra("fromTask", true);
                    context.startActivity(intent);
                }
            }
        });

        // A tap anywhere on the row outside the child views that have their own listeners opens
        // the task itself.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    /**
     * Asks the server for the feedback of a task by posting its id, then opens the detail or the
     * edit screen for it. Navigation happens only inside the success callback, after the response
     * arrives.
     */
    public void toFeedback(final Task task, final Context context) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        AppHttpClient.getHttpClient(context).post("/task/GetTaskFeedback", params, new HttpBaseHandler<TaskFeedback>(context) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String content) {
                // The anonymous TypeReference keeps the generic argument, so fastjson builds the
                // data field as a TaskFeedback rather than a generic JSON object.
                BaseResult<TaskFeedback> result = JSON.parseObject(content, new TypeReference<BaseResult<TaskFeedback>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(TaskFeedback feedback, Header[] headers) {
                // The base handler's own success handling runs first, before the choice of screen.
                super.onSuccess(feedback, headers);
                // No feedback yet: start a new one for this task
                if (feedback == null) {
                    feedback = new TaskFeedback();
                    feedback.setTaskId(task.getId());
                    feedback.setGroupId(task.getGroupId());
                }
                // The result decides between two screens: an answered feedback opens the detail
                // screen, and any other case opens the edit screen. That includes the new feedback
                // built just above, unless a newly built TaskFeedback reports itself as answered.
                if (feedback.isAnswered()) {
                    TaskFeedbackDetailActivity.actionStart(context, feedback);
                } else {
                    TaskFeedbackEditActivity.actionStart(context, feedback);
                }
            }
        });
    }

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
        @Bind(R.id.tvExam)
        TextView tvExam;
        @Bind(R.id.tvPaper)
        TextView tvPaper;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.tvNote)
        TextView tvNote;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;
        @Bind(R.id.tvQuestionComment)
        TextView tvQuestionComment;
        @Bind(R.id.llCourse)
        LinearLayout llCourse;
        @Bind(R.id.llResource)
        LinearLayout llResource;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;
        @Bind(R.id.btnPaper)
        TextView btnPaper;
        @Bind(R.id.tvFinishTime)
        TextView tvFinishTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
