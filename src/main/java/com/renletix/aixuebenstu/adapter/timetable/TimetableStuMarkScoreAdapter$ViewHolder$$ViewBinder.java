/*
 * Wires the type-name TextView and the score EditText of a TimetableStuMarkScoreAdapter holder to
 * their ids, and nulls them on unbind. Names and ids must match the holder's @Bind annotations.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TimetableStuMarkScoreAdapter$ViewHolder$$ViewBinder<T extends TimetableStuMarkScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
  }

  @Override public void unbind(T target) {
    target.tvTypeName = null;
    target.etScore = null;
  }
}
