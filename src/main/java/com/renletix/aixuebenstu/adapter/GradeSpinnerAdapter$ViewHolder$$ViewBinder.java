/*
 * Fills the grade and count text views of GradeSpinnerAdapter.ViewHolder from a row through
 * ButterKnife's Finder, and nulls them on unbind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class GradeSpinnerAdapter$ViewHolder$$ViewBinder<T extends GradeSpinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required in the row layout.
    view = finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tvGrade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.tvGrade = null;
    target.tvCount = null;
  }
}
