/*
 * Wires DeptNoticeActivity's views to its fields. bind finds the description field and the save
 * button in source, stores both on the target and routes save-button taps to target.onClick;
 * unbind clears the two fields.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

// Generated code from Butter Knife. Do not modify!
public class DeptNoticeActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.dept.DeptNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    // The debouncing listener drops a rapid repeat tap, so a burst of taps yields one onClick and
    // so one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etDescribe = null;
    target.btnSave = null;
  }
}
