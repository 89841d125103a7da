/*
 * Fills the row holder for the error-list adapter: bind looks up each of the five views by id in
 * the inflated row, casts it to its field's type and stores it, and unbind clears the same fields
 * afterwards.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonExamErrorListAdapter$ViewHolder$$ViewBinder<T extends LessonExamErrorListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a required id is missing, the lookup fails at once, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
    view = finder.findRequiredView(source, R.id.ivShow, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.ivShow, "field 'ivShow'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the holder's references to the row views.
    target.lessonName = null;
    target.tvItemCount = null;
    target.tvSubjectName = null;
    target.llExam = null;
    target.ivShow = null;
  }
}
