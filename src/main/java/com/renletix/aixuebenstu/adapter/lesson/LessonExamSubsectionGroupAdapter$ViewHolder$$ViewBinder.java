/*
 * Looks up the grid and name views of a subsection group row by id and stores them on
 * LessonExamSubsectionGroupAdapter.ViewHolder. On unbind, both fields are cleared.
 * findRequiredView fails when an id is absent, so the row layout must contain both gridView and
 * tvName.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;

public class LessonExamSubsectionGroupAdapter$ViewHolder$$ViewBinder<T extends LessonExamSubsectionGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  /**
   * Nulling both fields stops the holder from keeping the row's views alive.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.tvName = null;
  }
}
