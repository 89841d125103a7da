/*
 * Fills GroupShutUpFragment's mGroupMemberForbidLayout from the view with id groupMemberLayout,
 * fails with a message naming the field if that view is missing, and clears the field again on
 * unbind.
 */
package com.renletix.aixuebenstu.timchat.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class GroupShutUpFragment$$ViewBinder<T extends GroupShutUpFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.groupMemberLayout, "field 'mGroupMemberForbidLayout'");
		target.mGroupMemberForbidLayout = finder.castView(view, R.id.groupMemberLayout, "field 'mGroupMemberForbidLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mGroupMemberForbidLayout = null;
	}
}
