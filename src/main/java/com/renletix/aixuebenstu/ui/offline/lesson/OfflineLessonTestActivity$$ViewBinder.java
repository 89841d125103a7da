/*
 * Binds the test screen's layout to OfflineLessonTestActivity: llExam and the root view are stored
 * in fields, and the llList, llPre and llNext panels get debouncing click listeners that hand the
 * clicked view to target.onClick. A missing or wrongly typed view makes bind throw with the given
 * description. unbind nulls the two fields but leaves the listeners in place.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OfflineLessonTestActivity$$ViewBinder<T extends OfflineLessonTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    // Each listener captures target, so the activity's onClick switch picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llExam = null;
    target.mViewGroup = null;
  }
}
