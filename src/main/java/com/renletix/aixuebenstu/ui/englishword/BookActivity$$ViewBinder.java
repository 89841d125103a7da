/*
 * Wires BookActivity's layout views into its fields and its click handler. bind looks up each
 * required view by id in source, casts it into the matching field of target, and gives the four
 * tab views and the restart view a debouncing listener that forwards to target.onClick. unbind
 * nulls the six view fields again. bind must run once the layout exists, because every lookup is
 * required and fails when its id is absent.
 */
package com.renletix.aixuebenstu.ui.englishword;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class BookActivity$$ViewBinder<T extends BookActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field, so a failed lookup reports which binding is
		// missing.
		view = finder.findRequiredView(source, R.id.lvStudy, "field 'lvStudy'");
		target.lvStudy = finder.castView(view, R.id.lvStudy, "field 'lvStudy'");
		view = finder.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onClick'");
		target.tvKnow = finder.castView(view, R.id.tvKnow, "field 'tvKnow'");
		// A DebouncingOnClickListener drops taps that arrive while an earlier one is still being
		// handled, so onClick runs once per burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvUnKnow, "field 'tvUnKnow' and method 'onClick'");
		target.tvUnKnow = finder.castView(view, R.id.tvUnKnow, "field 'tvUnKnow'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvNotStart, "field 'tvNotStart' and method 'onClick'");
		target.tvNotStart = finder.castView(view, R.id.tvNotStart, "field 'tvNotStart'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark' and method 'onClick'");
		target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
		// The restart view gets only a listener and no field. BookActivity declares no field for
		// it, and onClick tells the views apart by their id.
		view = finder.findRequiredView(source, R.id.tvRestart, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears only the fields that bind assigned. The listeners stay attached to the views
	 * themselves.
	 */
	@Override public void unbind(T target) {
		target.lvStudy = null;
		target.tvKnow = null;
		target.tvUnKnow = null;
		target.tvNotStart = null;
		target.tvMark = null;
		target.tvEmpty = null;
	}
}
