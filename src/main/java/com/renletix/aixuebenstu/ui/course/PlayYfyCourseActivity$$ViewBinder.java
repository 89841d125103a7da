/*
 * Connects the activity's player field to the view with id xtplay when the layout is bound,
 * failing if that view is absent, and clears the field again on unbind.
 */
package com.renletix.aixuebenstu.ui.course;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PlayYfyCourseActivity$$ViewBinder<T extends PlayYfyCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}
