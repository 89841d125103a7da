/*
 * Fills rows of a study task list with the teacher's name and photo, the task name, the
 * micro-course and other-resource lists, the start and end times, and links to notes, questions
 * and feedback. getView inflates a row once, keeps its ViewHolder in the row's tag and reuses it
 * on later calls, then resets every view from the Task at that position. The showOperate flag is
 * fixed at construction and decides whether every row shows the operation bar. Clicks open the
 * note or question list screens, or pass the task to the hosting StudyTaskActivity for feedback.
 */
package com.renletix.aixuebenstu.adapter.studyinfo;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.studyinfo.StudyTaskActivity;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyTaskListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the one passed in and uses it directly. That list
     * must not be null, because getCount reads it.
     */
    private List<Task> data = new ArrayList<Task>();

    private boolean showOperate;

    private LayoutInflater inflater;

    private Context context;

    /**
     * The context is kept for image loading and click handling. The feedback click casts it to
     * StudyTaskActivity.
     */
    public StudyTaskListAdapter(final Context context, List<Task> list, boolean showOperate) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
        this.showOperate = showOperate;
    }

    /**
     * Shows the operation bar on every row by default.
     */
    public StudyTaskListAdapter(final Context context, List<Task> list) {
        this(context, list, true);
    }

    @Override
    public int getCount() {
        // An empty list gives 0, the same result size() would give.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list. Any other out-of-range position reaches the list's
        // get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is none to reuse. Its holder is stored in the tag, so
        // later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each visibility here is set both ways, because a recycled row may still carry state from
        // a different task.
        if (showOperate) {
            holder.llOperate.setVisibility(View.VISIBLE);
        } else {
            holder.llOperate.setVisibility(View.GONE);
        }

        final Task info = data.get(position);

        holder.teacher.setText(info.getUserName());

        holder.lessonName.setText(info.getName());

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

        // Appends three spaces and a name for each course. For example, courses A and B give "微课：
        // A   B".
        String lessonDesc = "微课：";
        if (info.getCourseList() != null) {
            for (int i = 0; i < info.getCourseList().size(); i++) {
                lessonDesc += "   " + info.getCourseList().get(i).getName();
            }
        }
        holder.lessonDesc.setText(lessonDesc);

        // The course block is hidden when the list is null or empty, even though its label text
        // was still set above.
        if (info.getCourseList() == null || info.getCourseList().size() == 0) {
            holder.llCourse.setVisibility(View.GONE);
        } else {
            holder.llCourse.setVisibility(View.VISIBLE);
        }

        // Built the same way as the course label, from the task's resource names.
        String resourceList = "其他资源：";
        if (info.getResourceList() != null) {
            for (int i = 0; i < info.getResourceList().size(); i++) {
                resourceList += "   " + info.getResourceList().get(i).getName();
            }
        }
        holder.resourceList.setText(resourceList);

        if (info.getResourceList() == null || info.getResourceList().size() == 0) {
            holder.llResource.setVisibility(View.GONE);
        } else {
            holder.llResource.setVisibility(View.VISIBLE);
        }

        // Start and end times are joined into one styled text. The start time is followed by two
        // spaces.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("开始时间：");
        builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");

        // The end time turns red only when it exists and is already before the current time.
        // Otherwise it is appended plain.
        if ((info.getEndTime() != null) && info.getEndTime().before(new Date())) {
            SpannableString redSpannable = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, redSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(redSpannable);
        } else {
            builder.append("结束时间：");
            builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        holder.time.setText(builder);

        // The photo is a path appended to the resource root URL. Without one, the default image is
        // set, which also replaces an image left on a recycled row.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }

        // Listeners are replaced on every call, so a recycled row's clicks act on its current
        // task, captured as the final info.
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

        // The click casts the context to StudyTaskActivity, so the adapter must be created with
        // that activity for this link to work.
        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudyTaskActivity)context).toFeedback(info);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views, filled by the binder when the holder is constructed, so the lookups
     * happen once per inflated row.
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

        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.tvNote)
        TextView tvNote;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;

        @Bind(R.id.llCourse)
        LinearLayout llCourse;
        @Bind(R.id.llResource)
        LinearLayout llResource;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
