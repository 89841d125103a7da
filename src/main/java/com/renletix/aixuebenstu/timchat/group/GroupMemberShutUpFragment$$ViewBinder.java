/*
 * Wires GroupMemberShutUpFragment to its layout. bind looks up the title bar and the list view by
 * id and fails with a message naming the field if either is missing. It also routes clicks on
 * llAdd to the fragment's onClick through a listener that drops rapid repeat clicks. unbind clears
 * only the two view fields; the click listener stays on its view.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class GroupMemberShutUpFragment$$ViewBinder<T extends GroupMemberShutUpFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.shut_up_title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.shut_up_title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.titleBar = null;
		target.listView = null;
	}
}
