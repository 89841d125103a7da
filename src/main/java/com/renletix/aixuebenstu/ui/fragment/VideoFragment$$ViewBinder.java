/*
 * Wires a VideoFragment to its inflated layout. Each of four required views is looked up by id in
 * the source, cast to its field's type and stored on the target. The download and course-question
 * icons get click listeners that forward to the fragment's onClick. A lookup fails with the given
 * field description when an id is missing.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    // Both icons share one onClick, and the fragment tells them apart by view id. The debouncing
    // listener drops a click that follows another too quickly.
    view = finder.findRequiredView(source, R.id.ivDownload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCourseTimeQuestion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four view fields; the click listeners remain set on their views.
   */
  @Override public void unbind(T target) {
    target.hsvContainer = null;
    target.hsv = null;
    target.mVideoView = null;
    target.tvProgress = null;
  }
}
