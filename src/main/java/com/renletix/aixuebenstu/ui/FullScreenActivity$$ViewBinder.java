/*
 * Connects FullScreenActivity to its layout for ButterKnife: bind finds the required xtplay view,
 * casts it to the player type and stores it in mVideoView, and unbind clears that field again.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class FullScreenActivity$$ViewBinder<T extends FullScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}
