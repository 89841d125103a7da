/*
 * Binds SetNewsTextActivity's text field etText by resource ID and forwards clicks on the save
 * view to the activity's onClick, using a listener that drops rapid repeat clicks. unbind clears
 * only etText and leaves the listener on the view.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SetNewsTextActivity$$ViewBinder<T extends SetNewsTextActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.etText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etText, "field 'etText'"), R.id.etText, "field 'etText'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.etText = null;
	}
}
