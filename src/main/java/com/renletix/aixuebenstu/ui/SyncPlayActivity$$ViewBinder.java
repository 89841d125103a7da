/*
 * Binds SyncPlayActivity's three view fields to the views with matching ids in the activity's
 * layout, and fails if any of them is missing.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SyncPlayActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.SyncPlayActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.xtPlayer, "field 'xtPlayer'");
		target.xtPlayer = finder.castView(view, R.id.xtPlayer, "field 'xtPlayer'");
		view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
		target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
		view = finder.findRequiredView(source, R.id.llAudio, "field 'llAudio'");
		target.llAudio = finder.castView(view, R.id.llAudio, "field 'llAudio'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the references to the views after unbinding, so the activity
		// must not use these views afterwards.
		target.xtPlayer = null;
		target.seekBar = null;
		target.llAudio = null;
	}
}
