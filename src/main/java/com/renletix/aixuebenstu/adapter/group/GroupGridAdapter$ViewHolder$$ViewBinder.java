/*
 * Connects the six ViewHolder fields of GroupGridAdapter to views in an inflated grid cell by id,
 * casting each found view to its field's type, and nulls them again in unbind.
 */
package com.renletix.aixuebenstu.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class GroupGridAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebenstu.adapter.group.GroupGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent from the inflated
    // layout. The cast then relies on the layout's view matching the field type, e.g. delete must
    // be a RelativeLayout.
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.groupName, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.groupName, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.groupCode, "field 'groupCode'");
    target.groupCode = finder.castView(view, R.id.groupCode, "field 'groupCode'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
  }

  /**
   * Clears the same six fields bind assigned, releasing the holder's hold on the cell's views.
   */
  @Override public void unbind(T target) {
    target.teacher = null;
    target.tvSubject = null;
    target.groupName = null;
    target.groupCode = null;
    target.delete = null;
    target.head = null;
  }
}
