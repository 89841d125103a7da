/*
 * Shows a list of schedules, one row per Schedule, with its name, school year, term, grade,
 * subject, and counts of tasks, papers, homework and lessons. Rows reuse a ViewHolder kept in the
 * view's tag. Every text field is rewritten on each getView call, so a recycled row shows only the
 * current schedule.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.timetable.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, which is held by reference and not
     * copied.
     */
    private List<Schedule> data = new ArrayList<>();

    public ScheduleListAdapter(Context context, List<Schedule> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is empty; otherwise position must be a valid index.
        return data.isEmpty() ? null : data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new holder is created only for a freshly inflated row; a recycled row supplies its
        // holder from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.schedule_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Schedule schedule = data.get(position);
        viewHolder.tvTitle.setText(schedule.getName());
        // The year value is concatenated with a school-year suffix, so it is rendered as text
        // whatever its type.
        viewHolder.tvYear.setText(schedule.getYear() + "学年");
        viewHolder.tvTerm.setText(schedule.getTermName());
        viewHolder.tvGradeName.setText(schedule.getGradeName());
        viewHolder.tvSubjectName.setText(schedule.getSubjectName());
        // The counts come straight from the Schedule's count getters, unlike the detail adapter,
        // which uses list sizes.
        viewHolder.tvTaskCount.setText("任务：" + schedule.getTaskCount());
        viewHolder.tvPaperCount.setText("卷子：" + schedule.getPaperCount());
        viewHolder.tvHomeworkCount.setText("作业：" + schedule.getHomeworkCount());
        viewHolder.tvLessonCount.setText("学程：" + schedule.getLessonCount());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvYear)
        TextView tvYear;
        @Bind(R.id.tvTerm)
        TextView tvTerm;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvTaskCount)
        TextView tvTaskCount;
        @Bind(R.id.tvPaperCount)
        TextView tvPaperCount;
        @Bind(R.id.tvHomeworkCount)
        TextView tvHomeworkCount;
        @Bind(R.id.tvLessonCount)
        TextView tvLessonCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
