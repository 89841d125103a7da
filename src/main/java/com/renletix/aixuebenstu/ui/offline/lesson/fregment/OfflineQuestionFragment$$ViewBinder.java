/*
 * Connects OfflineQuestionFragment's question container, previous and next buttons and question
 * spinner to its layout with ButterKnife. Both buttons get a debouncing listener that calls the
 * same onClick, which tells them apart by view id. unbind nulls all four fields.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OfflineQuestionFragment$$ViewBinder<T extends OfflineQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    View view;
    // findRequiredView fails when the id is missing, so the layout must include each of these four
    // views; the string only names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerCurrent = finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
  }

  @Override
  public void unbind(T target) {
    target.question = null;
    target.btnPre = null;
    target.btnNext = null;
    target.spinnerCurrent = null;
  }
}
