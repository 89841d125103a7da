/*
 * Binds the plain ListView and the empty-state layout of AssociationMemberApplyListActivity to its
 * fields; both are required, so a missing id fails when binding, and unbind clears them. No click
 * handlers are attached here; item clicks are set in the activity.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationMemberApplyListActivity$$ViewBinder<T extends AssociationMemberApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.llEmpty = null;
  }
}
