/*
 * Connects the paper row holder's nine fields to their views in an inflated row, and later lets go
 * of them. bind finds each id with the ButterKnife Finder and casts it to the field's type, and
 * unbind sets the same nine fields to null. The holder's constructor runs bind through
 * ButterKnife.bind.
 */
package com.renletix.aixuebenstu.adapter.studyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudyPaperListAdapter$ViewHolder$$ViewBinder<T extends StudyPaperListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several field names differ from their ids, e.g. paperName is found by tvPapername, and the
    // description string names the field rather than the id in any error.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = (TextView) finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'paperScore'");
    target.paperScore = (TextView) finder.castView(view, R.id.tvPaperScore, "field 'paperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = (TextView) finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = (TextView) finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = (TextView) finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    // btnDetail and btnDo are cast to TextView, matching their declared type in the holder.
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = (TextView) finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnDo, "field 'btnDo'");
    target.btnDo = (TextView) finder.castView(view, R.id.btnDo, "field 'btnDo'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the row views.
   */
  @Override
  public void unbind(T target) {
    target.paperName = null;
    target.tvType = null;
    target.paperScore = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.endDate = null;
    target.btnDetail = null;
    target.btnDo = null;
    target.tvSubject = null;
  }
}
