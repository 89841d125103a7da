/*
 * Connects TaskFeedbackEditActivity to its layout. Three views are looked up by id and cast into
 * the activity's fields. Four buttons get click listeners that all call the same target.onClick,
 * which then branches on the clicked view's id. unbind clears only the three fields; the listeners
 * stay on the buttons.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

// Generated code from Butter Knife. Do not modify!
public class TaskFeedbackEditActivity$$ViewBinder<T extends TaskFeedbackEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFiles, "field 'llFiles'");
    target.llFiles = finder.castView(view, R.id.llFiles, "field 'llFiles'");
    view = finder.findRequiredView(source, R.id.btnBrowserCapture, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes before the previous click has been
    // handled on the main thread, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Save goes through the same onClick as the attachment buttons. A new button therefore needs
    // both a binding here and a case in the activity's switch.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.llFiles = null;
  }
}
