/*
 * Binds the offline lesson detail screen. The root layout, content frame, description panel and
 * draggable description view are looked up by id and stored on the activity, and the list,
 * previous and next buttons are wired to the activity's onClick(View). unbind clears the four view
 * fields, while the click listeners stay on the views.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;

public class OfflineLessonDetailActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.offline.lesson.OfflineLessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field name and id differ here: R.id.root fills mViewGroup.
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = (ViewGroup) finder.castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = (LinearLayout) finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    view = finder.findRequiredView(source, R.id.dslDescribe, "field 'dslDescribe'");
    target.dslDescribe = (DragScaleLinearLayout) finder.castView(view, R.id.dslDescribe, "field 'dslDescribe'");
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap on list,
    // previous or next triggers one navigation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewGroup = null;
    target.flContent = null;
    target.llDescribe = null;
    target.dslDescribe = null;
  }
}
