/*
 * Connects AssociationAddActivity's seventeen view fields to the views of an inflated layout and
 * sends clicks on eight of them to its single onClick method. bind must run once the layout exists
 * and before the activity reads any field, because it fills every field in one pass. unbind only
 * sets the same fields back to null and leaves the click listeners attached to the views. Both
 * methods act only on the target they receive, so one instance can serve any number of activities.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AssociationAddActivity$$ViewBinder<T extends AssociationAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etTeacher, "field 'etTeacher'");
    target.etTeacher = finder.castView(view, R.id.etTeacher, "field 'etTeacher'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.etPlace, "field 'etPlace'");
    target.etPlace = finder.castView(view, R.id.etPlace, "field 'etPlace'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.tvSelectTeacher, "field 'tvSelectTeacher' and method 'onClick'");
    target.tvSelectTeacher = finder.castView(view, R.id.tvSelectTeacher, "field 'tvSelectTeacher'");
    // DebouncingOnClickListener ignores a click that comes right after another one. Every
    // clickable view forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBrowser, "field 'tvBrowser' and method 'onClick'");
    target.tvBrowser = finder.castView(view, R.id.tvBrowser, "field 'tvBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDocument, "field 'tvDocument' and method 'onClick'");
    target.tvDocument = finder.castView(view, R.id.tvDocument, "field 'tvDocument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave2, "field 'btnSave2' and method 'onClick'");
    target.btnSave2 = finder.castView(view, R.id.btnSave2, "field 'btnSave2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete button is bound like the save buttons. The activity decides whether it is shown.
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTip and tfPlan are only read or filled by the activity and get no listener.
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tfPlan, "field 'tfPlan'");
    target.tfPlan = finder.castView(view, R.id.tfPlan, "field 'tfPlan'");
    view = finder.findRequiredView(source, R.id.tvPlanBrowser, "field 'tvPlanBrowser' and method 'onClick'");
    target.tvPlanBrowser = finder.castView(view, R.id.tvPlanBrowser, "field 'tvPlanBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPlanDocument, "field 'tvPlanDocument' and method 'onClick'");
    target.tvPlanDocument = finder.castView(view, R.id.tvPlanDocument, "field 'tvPlanDocument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etDevice, "field 'etDevice'");
    target.etDevice = finder.castView(view, R.id.etDevice, "field 'etDevice'");
    view = finder.findRequiredView(source, R.id.etConvention, "field 'etConvention'");
    target.etConvention = finder.castView(view, R.id.etConvention, "field 'etConvention'");
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etTeacher = null;
    target.etDescribe = null;
    target.etPlace = null;
    target.tagFlow = null;
    target.tvSelectTeacher = null;
    target.tvBrowser = null;
    target.tvDocument = null;
    target.btnSave = null;
    target.btnSave2 = null;
    target.btnDelete = null;
    target.tvTip = null;
    target.tfPlan = null;
    target.tvPlanBrowser = null;
    target.tvPlanDocument = null;
    target.etDevice = null;
    target.etConvention = null;
  }
}
