/*
 * Binds StudentEvaluateScoreActivity's item-name label and remark field from its layout, and
 * routes clicks on the item row and the save button to the activity's onClick through debounced
 * listeners. unbind clears only the two view fields.
 */
package com.renletix.aixuebenstu.ui.studentevaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class StudentEvaluateScoreActivity$$ViewBinder<T extends StudentEvaluateScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvItemName = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'"), R.id.tvItemName, "field 'tvItemName'");
    target.etDescribe = (android.widget.EditText) finder.castView((View) finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'"), R.id.etDescribe, "field 'etDescribe'");
    // llItem and tvSave are looked up only to attach listeners; a missing id still fails binding
    // with the given description.
    view = (View) finder.findRequiredView(source, R.id.llItem, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvItemName = null;
    target.etDescribe = null;
  }
}
