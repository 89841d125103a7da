/*
 * Binds the six views of a group paper row to a GroupPaperListAdapter.ViewHolder and releases
 * them. bind finds each view by id in the source and casts it to the matching field. unbind nulls
 * all six fields so the holder stops referring to the row's views.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class GroupPaperListAdapter$ViewHolder$$ViewBinder<T extends GroupPaperListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent, so the
    // layout must provide every id listed here.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'paperScore'");
    target.paperScore = finder.castView(view, R.id.tvPaperScore, "field 'paperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
  }

  @Override public void unbind(T target) {
    target.paperName = null;
    target.paperScore = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.endDate = null;
    target.tvSubject = null;
  }
}
