/*
 * Shows a list of SubjectTeacher entries with one two-line row each. The ViewHolder stored in the
 * row's tag lets recycled rows skip the view lookup, which happens only when a row is first
 * inflated.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.timetable.SubjectTeacher;

import java.util.List;

public class LessonTimetableAdapter extends BaseListAdapter<SubjectTeacher> {
    public LessonTimetableAdapter(Context context, List<SubjectTeacher> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LessonTimetableAdapter.ViewHolder viewHolder;
        // Only a newly inflated row gets a new holder; a recycled convertView returns the holder
        // already stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_timetable_item, null);
            viewHolder = new LessonTimetableAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LessonTimetableAdapter.ViewHolder) convertView.getTag();
        }
        SubjectTeacher subjectTeacher = getItem(position);
        viewHolder.tvLessonName.setText(subjectTeacher.getLessonName());
        // tvTeacherName receives the subject name rather than a teacher name, so the second text
        // in the row shows the subject.
        viewHolder.tvTeacherName.setText(subjectTeacher.getSubjectName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvLessonName)
        TextView tvLessonName;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
