/*
 * Turns a list of Task objects into rows of the task_list_item layout for an AdapterView. getView
 * reuses recycled rows through the ViewHolder stored in the row's tag. It then sets every text and
 * visibility from the task and re-attaches click listeners that capture that row's task. Those
 * listeners open the question, note, group question and paper answer screens, or hand the task to
 * the hosting TaskListActivity for feedback. The constructor's list is held by reference, and
 * showOperate decides for all rows whether the operation bar shows.
 */
package com.renletix.aixuebenstu.adapter.task;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskCourse;
import com.renletix.aixuebenstu.model.task.TaskResource;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.task.TaskGroupQuestionListActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructors always overwrite this with the caller's list, stored by reference. Edits to
     * that list change the rows, and a null list makes getCount throw.
     */
    private List<Task> data = new ArrayList<>();
    /**
     * When false, every row hides llOperate. The two-argument constructor passes true.
     */
    private boolean showOperate;

    public TaskListAdapter(Context context, List<Task> data) {
        this(context, data, true);
    }

    public TaskListAdapter(Context context, List<Task> data, boolean showOperate) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.showOperate = showOperate;
    }

    @Override
    public int getCount() {
        // Gives the same result as data.size(); an empty list yields 0.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list. For a non-empty list, a position outside 0..size-1
        // throws from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the root's layout_ attributes in the XML get
            // no parent to apply them. The new holder is kept in the tag so the recycled branch
            // can fetch it.
            convertView = inflater.inflate(R.layout.task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each visibility below is set in both branches because a recycled row still carries the
        // previous task's state. Dropping an else would let that state show on the next task.
        if(showOperate){
            holder.llOperate.setVisibility(View.VISIBLE);
        }else{
            holder.llOperate.setVisibility(View.GONE);
        }
        final Task info = data.get(position);
        holder.teacher.setText(info.getUserName());
        // For finishCount 3 and totalCount 5, this shows "3/5完成".
        holder.progress.setText(String.format("%s/%s", info.getFinishCount(), info.getTotalCount()) + "完成");
        holder.lessonName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getExamContent())) {
            holder.tvExam.setVisibility(View.VISIBLE);
        } else {
            holder.tvExam.setVisibility(View.GONE);
        }
        // The paper label and button appear together only when the paper id is non-zero and
        // isShowPaper is true. Id 0 hides both, whatever the flag says.
        if(info.getPaperId() != 0 && info.isShowPaper()){
            holder.tvPaper.setVisibility(View.VISIBLE);
            holder.btnPaper.setVisibility(View.VISIBLE);
        }else{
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
        // A positive feedback count switches to the already-given text and yellow background. Zero
        // or a negative count shows the prompt text and main-colour background. The click listener
        // below is the same in both cases.
        if (info.getFeedbackCount() > 0) {
            holder.tvFeedback.setText(context.getString(R.string.task_has_feedback));
            holder.tvFeedback.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
        } else {
            holder.tvFeedback.setText(context.getString(R.string.task_to_feedback));
            holder.tvFeedback.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_24);
        }
        // Builds text such as "微课：   A   B", with three spaces before each name. The loop adds
        // no names when the course list is null.
        String courseStr = "微课：";
        for (int i = 0; info.getCourseList() != null && i < info.getCourseList().size(); i++) {
            TaskCourse course = info.getCourseList().get(i);
            courseStr += "   " + course.getName();
        }
        holder.lessonDesc.setText(courseStr);
        //若没有微课，课件列表为空
        if (info.getCourseList() == null || info.getCourseList().size() == 0){
            holder.llCourse.setVisibility(View.GONE);
        }else {
            holder.llCourse.setVisibility(View.VISIBLE);
        }

        // Built the same way as the course text. For example, two resources A and B give "其他资源：
        // A   B".
        String resourceList = "其他资源：";
        for (int i = 0; info.getResourceList() != null && i < info.getResourceList().size(); i++) {
            TaskResource taskResource = info.getResourceList().get(i);
            resourceList += "   " + taskResource.getName();
        }
        holder.resourceList.setText(resourceList);
        //若没有额外资源，额外列表为空
        if (info.getResourceList() == null || info.getResourceList().size() == 0){
            holder.llResource.setVisibility(View.GONE);
        }else {
            holder.llResource.setVisibility(View.VISIBLE);
        }
        // Start and end times share one TextView, and the span lets only the end part be coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("开始时间：");
        builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        // An end time earlier than now colours the whole "结束时间：" label and its date red. A null
        // end time takes the else branch and is passed to dateToString as is.
        if (info.getEndTime() != null && info.getEndTime().before(new Date())) {
            SpannableString spannableString = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        } else {
            builder.append("结束时间：");
            builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        holder.time.setText(builder);
        // The stored photo path is appended directly to the resource root URL with no separator
        // added. An empty path sets the bundled admin_photo image, so a recycled row doesn't keep
        // the previous teacher's picture.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // Listeners are replaced on every bind and capture this call's final info, so a click on a
        // recycled row acts on the task it now shows.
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
        // This needs the adapter's context to be a TaskListActivity; any other context throws
        // ClassCastException when clicked.
        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskListActivity) context).toFeedback(info);
            }
        });
        holder.tvQuestionComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskGroupQuestionListActivity.actionStart(context,info);
            }
        });
        holder.btnPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the paper id and name are copied into the Paper passed on. Both answer
                // screens get it under the "bundle" extra with fromTask set to true, and isExam
                // alone picks which screen starts.
                Paper paper = new Paper();
                paper.setPaperId(info.getPaperId());
                paper.setPaperName(info.getPaperName());
                if(info.isExam()){//考试模式
                    Intent intent = new Intent(context, PaperAnswerExamActivity.class);
                    intent.putExtra("bundle", paper);
                    intent.putExtra("fromTask", true);
                    context.startActivity(intent);
                }else{//普通模式
                    Intent intent = new Intent(context, PaperAnswerActivity.class);
                    intent.putExtra("bundle", paper);
                    intent.putExtra("fromTask", true);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps a row's views so the id lookups happen once per inflated row. The fields are
     * package-private so the ViewBinder in this package can assign them.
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

        /**
         * Binding happens here, so every id above must exist in task_list_item or creating the
         * holder fails.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
