/*
 * Connects the offline lesson outline screen to its layout. bind looks up the item container, the
 * tip text and the description panel by id, casts each one to its field type and stores it on the
 * activity, and unbind clears those fields again.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineLessonActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.offline.lesson.OfflineLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.flItem, "field 'flItem'");
    target.flItem = (FrameLayout) finder.castView(view, R.id.flItem, "field 'flItem'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = (LinearLayout) finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.flItem = null;
    target.tvTip = null;
    target.llDescribe = null;
  }
}
