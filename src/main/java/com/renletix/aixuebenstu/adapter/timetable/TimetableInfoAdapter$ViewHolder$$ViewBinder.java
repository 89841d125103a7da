/*
 * Wires the five row text views of a TimetableInfoAdapter holder to the matching ids in a row
 * layout, and clears them again on unbind. The holder's ButterKnife.bind call reaches this binder,
 * so the field names and ids here must stay in step with the holder's @Bind annotations.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TimetableInfoAdapter$ViewHolder$$ViewBinder<T extends TimetableInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails with the quoted field
   * description when the layout lacks it. The view is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
  }

  /**
   * Nulls every bound field, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvGo = null;
    target.tvTeacher = null;
  }
}
