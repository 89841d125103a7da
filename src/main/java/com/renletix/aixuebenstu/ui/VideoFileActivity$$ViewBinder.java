/*
 * Binds VideoFileActivity's grid field to the required view with that id, failing if the layout
 * lacks it, and sets the field back to null on unbind.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class VideoFileActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.VideoFileActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
		target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
	}

	@Override
	public void unbind(T target) {
		target.gridView = null;
	}
}
