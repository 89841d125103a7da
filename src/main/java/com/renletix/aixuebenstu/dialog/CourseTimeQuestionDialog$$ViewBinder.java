/*
 * Binds CourseTimeQuestionDialog's question container and its save and go views from the given
 * source. Clicks on both text views go to the dialog's one onClick, which tells them apart by id.
 * Each click listener is a debouncing one, and unbind nulls all three fields.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CourseTimeQuestionDialog$$ViewBinder<T extends CourseTimeQuestionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
    // tvSave is both a field and a click target, so the same view found here is cast into the
    // field and also receives the listener.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvGo is handled like tvSave: stored in its field and routed to the same onClick.
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    target.llQuestion = null;
    target.tvSave = null;
    target.tvGo = null;
  }
}
