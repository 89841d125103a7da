/*
 * ButterKnife binder that finds the XtPlayer with id xtplay and stores it in mVideoView; unbind
 * sets the field back to null.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mVideoView = (XtPlayer) finder.castView((View) finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'"), R.id.xtplay, "field 'mVideoView'");
    }

    @Override public void unbind(T target) {
        target.mVideoView = null;
    }
}
