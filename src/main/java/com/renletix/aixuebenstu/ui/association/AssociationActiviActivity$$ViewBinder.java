/*
 * Binds the association activity detail screen's views onto AssociationActiviActivity. Twelve
 * fields are found by id and cast to their declared types. Three views get debouncing click
 * listeners that forward to the activity's onClick. tvComment is both a field and a click target,
 * so the view found once serves both. unbind clears all twelve field references but leaves the
 * listeners attached.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AssociationActiviActivity$$ViewBinder<T extends AssociationActiviActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tvTarget, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tvTarget, "field 'tvTarget'");
    view = finder.findRequiredView(source, R.id.etPlan, "field 'etPlan'");
    target.etPlan = finder.castView(view, R.id.etPlan, "field 'etPlan'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // castView converts to the field's declared type, here the third-party TagFlowLayout, so the
    // layout's tagFlow view must be of that class.
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The description names both the field and the method, so a missing tvComment reports both of
    // its uses.
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnComment and tvBack are bound only for clicks, so they have no field on the target and
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btnComment, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvUserName = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvTarget = null;
    target.etPlan = null;
    target.etDescribe = null;
    target.etContent = null;
    target.tagFlow = null;
    target.llFile = null;
    target.llComment = null;
    target.listView = null;
    target.tvComment = null;
  }
}
