/*
 * Fills the redo-list row holder: bind finds each of the eight views by id in the row, casts it to
 * its field's type and stores it, and unbind clears them again.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonExamRedoListAdapter$ViewHolder$$ViewBinder<T extends LessonExamRedoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names differ here; for example, tvPapername fills paperName. The quoted text
    // names the field if the required view is missing.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.tvfinish, "field 'finished'");
    target.finished = finder.castView(view, R.id.tvfinish, "field 'finished'");
    // All three buttons are required even though a row shows only some of them, so the row layout
    // must contain every one.
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null stops the holder from referencing the row's views.
    target.paperName = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.endDate = null;
    target.finished = null;
    target.btnDetail = null;
    target.btnRedo = null;
    target.btnMark = null;
  }
}
