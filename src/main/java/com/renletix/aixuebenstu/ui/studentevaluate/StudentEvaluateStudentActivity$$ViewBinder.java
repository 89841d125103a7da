/*
 * Binds the activity's four view fields by resource id, and sends clicks on the previous and next
 * arrows to the activity's onClick; unbind clears those same four fields, so the activity stops
 * holding the views.
 */
package com.renletix.aixuebenstu.ui.studentevaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class StudentEvaluateStudentActivity$$ViewBinder<T extends StudentEvaluateStudentActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tabTimetable = finder.castView(finder.<View>findRequiredView(source, R.id.tabTimetable, "field 'tabTimetable'"), R.id.tabTimetable, "field 'tabTimetable'");
    target.tvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    // The found view is kept in a local so it can be cast into the field and also given a
    // debounced listener that forwards to target.onClick.
    view = finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = finder.castView(view, R.id.imgPre, "field 'imgPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners set in bind stay attached to the
    // views.
    target.tabTimetable = null;
    target.tvTime = null;
    target.imgPre = null;
    target.imgNext = null;
  }
}
