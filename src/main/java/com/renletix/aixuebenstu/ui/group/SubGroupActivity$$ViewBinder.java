/*
 * Binds the three text views that SubGroupActivity fills with sub-group details. Each is looked up
 * by id, and binding fails with the field's description if the layout lacks it. unbind nulls all
 * three so the views are not kept by the activity.
 */
package com.renletix.aixuebenstu.ui.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SubGroupActivity$$ViewBinder<T extends SubGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subGroupName, "field 'subGroupName'");
    target.subGroupName = finder.castView(view, R.id.subGroupName, "field 'subGroupName'");
    view = finder.findRequiredView(source, R.id.subGroupUsers, "field 'subGroupUsers'");
    target.subGroupUsers = finder.castView(view, R.id.subGroupUsers, "field 'subGroupUsers'");
    view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
  }

  @Override public void unbind(T target) {
    target.subGroupName = null;
    target.subGroupUsers = null;
    target.tvLeader = null;
  }
}
