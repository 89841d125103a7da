/*
 * Binds a VideoViewFragment to its layout. bind finds the required view with id xtplay in the
 * source, casts it and stores it in mVideoView, and unbind sets that field back to null.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class VideoViewFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.learnmeterial.fragment.VideoViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used to name the field in the error raised if the view is
    // missing.
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}
