/*
 * Binds the profile screen's views into UserActivity's fields and sends their clicks to its
 * onClick. bind looks up each required view by id in source, casts it into the matching field, and
 * for className, gradeName, llHead and llQRCode attaches a debouncing listener that passes the
 * tapped view to target.onClick. unbind clears the six fields but leaves the listeners on the
 * views, so fields must not be read after unbinding.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.account = finder.castView(finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
		target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
		View view;
		// One lookup serves both the field and the listener, so the view is kept in the reused
		// local instead of being found twice.
		view = finder.findRequiredView(source, R.id.className, "field 'className' and method 'onClick'");
		target.className = finder.castView(view, R.id.className, "field 'className'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gradeName, "field 'gradeName' and method 'onClick'");
		target.gradeName = finder.castView(view, R.id.gradeName, "field 'gradeName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
		target.switchNetwork = finder.castView(finder.findRequiredView(source, R.id.switchNetwork, "field 'switchNetwork'"), R.id.switchNetwork, "field 'switchNetwork'");
		// llHead and llQRCode have no field on the target; they are looked up only so a click
		// listener can be attached.
		view = finder.findRequiredView(source, R.id.llHead, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llQRCode, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields that bind assigned are nulled here.
		target.account = null;
		target.name = null;
		target.className = null;
		target.gradeName = null;
		target.head = null;
		target.switchNetwork = null;
	}
}
