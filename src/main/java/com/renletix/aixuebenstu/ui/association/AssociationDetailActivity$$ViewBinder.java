/*
 * Connects an AssociationDetailActivity to its layout. bind finds each required view by id and
 * casts it into the matching field: three text views, three edit texts, the two tag flow layouts
 * and the edit button container. A click on that container is sent to the target's onClick through
 * a debouncing listener. unbind nulls all nine fields, and a missing id makes findRequiredView
 * fail with the quoted field name in its message.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AssociationDetailActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.association.AssociationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.tfPlan, "field 'tfPlan'");
    target.tfPlan = finder.castView(view, R.id.tfPlan, "field 'tfPlan'");
    view = finder.findRequiredView(source, R.id.etDevice, "field 'etDevice'");
    target.etDevice = finder.castView(view, R.id.etDevice, "field 'etDevice'");
    view = finder.findRequiredView(source, R.id.etConvention, "field 'etConvention'");
    target.etConvention = finder.castView(view, R.id.etConvention, "field 'etConvention'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onClick'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    // The activity also puts its own touch listener on this container. That listener consumes
    // every event, so clicks reach this listener only when the activity calls performClick itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every bound view so the activity no longer refers to them once unbound.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTeacher = null;
    target.tvPlace = null;
    target.etDescribe = null;
    target.tagFlow = null;
    target.tfPlan = null;
    target.etDevice = null;
    target.etConvention = null;
    target.llEdit = null;
  }
}
