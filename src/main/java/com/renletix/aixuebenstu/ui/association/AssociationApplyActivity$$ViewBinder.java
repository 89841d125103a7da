/*
 * Connects an AssociationApplyActivity to its layout. bind looks up each required view by id and
 * casts it into the matching field. It also sends clicks on the save and delete buttons to the
 * target's onClick, and unbind sets the same five fields back to null. findRequiredView raises an
 * error that names the quoted field when the id is absent from the layout.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AssociationApplyActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.association.AssociationApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etProfile, "field 'etProfile'");
    target.etProfile = finder.castView(view, R.id.etProfile, "field 'etProfile'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap does not send two apply or cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  /**
   * Clearing the fields drops the activity's references to the views, so they are not held after
   * the layout goes away.
   */
  @Override
  public void unbind(T target) {
    target.etProfile = null;
    target.etDescribe = null;
    target.btnSave = null;
    target.btnDelete = null;
    target.tvTip = null;
  }
}
