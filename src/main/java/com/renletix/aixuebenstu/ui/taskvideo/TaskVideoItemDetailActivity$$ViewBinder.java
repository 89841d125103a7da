/*
 * Binds the detail screen's views to its activity. The player view is looked up and stored in
 * mVideoView. The list, previous and next buttons are each wired to the activity's single onClick,
 * which tells them apart by view id. unbind clears only the player field, since the click
 * listeners are not kept in any field of the activity.
 */
package com.renletix.aixuebenstu.ui.taskvideo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class TaskVideoItemDetailActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.taskvideo.TaskVideoItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is missing from the layout, and the quoted text
   * names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    // The debouncing listener ignores extra clicks that come in quick succession, so a double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}
