/*
 * Wires the certificate screen's views to its activity. bind finds the container layout by id and
 * stores it on the activity. It also routes clicks on the download view to the activity's onClick.
 * unbind clears the container field.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonCertificationActivity$$ViewBinder<T extends LessonCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps on the download view into one onClick
    // call, so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the container field is cleared here. The click listener stays set on the download view.
   */
  @Override public void unbind(T target) {
    target.llContainer = null;
  }
}
