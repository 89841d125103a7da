/*
 * Renders grouped schedule details with one row per GroupScheduDetailChapter. Each row has a
 * container of chapter names and one inflated sub-row per lesson resource, and each sub-row shows
 * four counts. Clicking a count opens a TimetableDialog that lists that resource's tasks, papers,
 * homework or lessons, titled with a chapter name and the lesson name. Rows are recycled, so both
 * containers are emptied and all child views are rebuilt on every getView call.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.TimetableDialog;
import com.renletix.aixuebenstu.model.timetable.GroupLessonResource;
import com.renletix.aixuebenstu.model.timetable.GroupScheduDetailChapter;
import com.renletix.aixuebenstu.model.timetable.ScheduleDetailChapter;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's own list, not a copy, so later edits to that
     * list are what getCount and getView see.
     */
    private List<GroupScheduDetailChapter> data = new ArrayList<>();

    public ScheduleDetailAdapter(Context context, List<GroupScheduDetailChapter> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list; otherwise position must be a valid index.
        return data.isEmpty() ? null : data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.schedule_detail_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GroupScheduDetailChapter item = data.get(position);
        // A recycled row still holds the previous group's children, so both containers are cleared
        // before new ones are added.
        viewHolder.llChapter.removeAllViews();
        viewHolder.llLesson.removeAllViews();
        // Takes the first chapter's name for the dialog titles. A later chapter's name replaces it
        // only while the stored value still counts as empty under StringUtil.isEmpty.
        String chapterName = "";
        for (ScheduleDetailChapter chapter : item.getChapterList()) {
            TextView subjectName = new TextView(context);
            // setPadding takes pixels, so each chapter line gets 2 px above and below.
            subjectName.setPadding(0, 2, 0, 2);
            subjectName.setText(chapter.getChapterName());
            viewHolder.llChapter.addView(subjectName);
            if (StringUtil.isEmpty(chapterName)) {
                chapterName = chapter.getChapterName();
            }
        }
        for (final GroupLessonResource lessonResource : item.getLessonResourceList()) {
            // A fresh sub-row is inflated for each resource on each call, filled, given its
            // listeners, and then appended to llLesson.
            View liLancview = inflater.inflate(R.layout.schedule_detail_lesson_item, null);
            TextView tvName = (TextView) liLancview.findViewById(R.id.tvLessonName);
            tvName.setText(lessonResource.getLessonName());

            TextView tvTask = (TextView) liLancview.findViewById(R.id.tvTaskCount);
            TextView tvPaper = (TextView) liLancview.findViewById(R.id.tvPaperCount);
            TextView tvHomework = (TextView) liLancview.findViewById(R.id.tvHomeworkCount);
            TextView tvLesson = (TextView) liLancview.findViewById(R.id.tvLessonCount);

            // Each label shows the size of one of the resource's lists, so all four lists must be
            // non-null.
            tvTask.setText("任务：" + lessonResource.getTaskList().size());
            tvPaper.setText("卷子：" + lessonResource.getPaperList().size());
            tvHomework.setText("作业：" + lessonResource.getHomeworkList().size());
            tvLesson.setText("学程：" + lessonResource.getLessonList().size());

            // Shared prefix for the dialog titles. For example, chapter "Ch1" and lesson "Math"
            // give "Ch1 - Math - ", and the kind label is appended at click time.
            final String title = chapterName + " - " + lessonResource.getLessonName() + " - ";
            // Each listener captures its own lessonResource and title, so a click always opens the
            // lists of the resource shown in that sub-row.
            tvTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimetableDialog(context, lessonResource.getTaskList(), title + "任务").show();
                }
            });
            tvPaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimetableDialog(context, lessonResource.getPaperList(), title + "卷子").show();
                }
            });
            tvHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimetableDialog(context, lessonResource.getHomeworkList(), title + "作业").show();
                }
            });
            tvLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimetableDialog(context, lessonResource.getLessonList(), title + "学程").show();
                }
            });

            viewHolder.llLesson.addView(liLancview);
        }
        return convertView;
    }


    /**
     * Row view cache holding the two containers, filled by ButterKnife at construction.
     */
    static class ViewHolder {
        @Bind(R.id.llChapter)
        LinearLayout llChapter;
        @Bind(R.id.llLesson)
        LinearLayout llLesson;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
