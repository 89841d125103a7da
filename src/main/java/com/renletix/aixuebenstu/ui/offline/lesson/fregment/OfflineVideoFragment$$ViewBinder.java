/*
 * Attaches the player view with id xtplay to field mVideoView and the course name text view to
 * tvCourseName, each lookup failing with the field name if it is missing; unbind clears both, so
 * OfflineVideoFragment holds no views afterwards.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class OfflineVideoFragment$$ViewBinder<T extends OfflineVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mVideoView = finder.castView((View) finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'"), R.id.xtplay, "field 'mVideoView'");
    target.tvCourseName = finder.castView((View) finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName, "field 'tvCourseName'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.tvCourseName = null;
  }
}
