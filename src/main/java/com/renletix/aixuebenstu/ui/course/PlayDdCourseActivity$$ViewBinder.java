/*
 * Fills PlayDdCourseActivity's mVideoView from the required view with id xtplay, cast to XtPlayer,
 * and sets it back to null on unbind. Binding fails if the layout lacks that id.
 */
package com.renletix.aixuebenstu.ui.course;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class PlayDdCourseActivity$$ViewBinder<T extends PlayDdCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.<XtPlayer>castView(view, R.id.xtplay, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}
