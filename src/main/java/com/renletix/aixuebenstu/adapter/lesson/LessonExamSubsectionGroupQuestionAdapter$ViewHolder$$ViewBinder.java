/*
 * Finds the number text and root layout of one question cell by id and assigns them to
 * LessonExamSubsectionGroupQuestionAdapter.ViewHolder. unbind sets both fields to null. Both ids
 * have to be present in the inflated cell, or findRequiredView fails.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonExamSubsectionGroupQuestionAdapter$ViewHolder$$ViewBinder<T extends LessonExamSubsectionGroupQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  /**
   * Clearing the references releases the cell's views from the holder.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.llRoot = null;
  }
}
