/*
 * Binds the edit screen's views to the activity's fields and routes their clicks. bind looks up
 * each required view in source, casts it to the field's type and stores it on target. For five of
 * those views it also installs a debouncing listener that forwards to target.onClick. unbind nulls
 * the same eleven fields, so the fields hold views only between a bind and the matching unbind.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AssociationEditActivity$$ViewBinder<T extends AssociationEditActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The third argument is the description used in the error raised when the view is missing
		// or has the wrong type; findRequiredView fails instead of returning null, so every field
		// assigned below is non-null once bind completes.
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
		target.tvTeacher = finder.<TextView>castView(view, R.id.tvTeacher, "field 'tvTeacher'");
		view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
		target.etDescribe = finder.<EditText>castView(view, R.id.etDescribe, "field 'etDescribe'");
		view = finder.findRequiredView(source, R.id.etPlace, "field 'etPlace'");
		target.etPlace = finder.<EditText>castView(view, R.id.etPlace, "field 'etPlace'");
		view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
		target.tagFlow = finder.<TagFlowLayout>castView(view, R.id.tagFlow, "field 'tagFlow'");
		// For views that also carry a click handler, the description names both the field and the
		// method, so a failure message points at both.
		view = finder.findRequiredView(source, R.id.tvBrowser, "field 'tvBrowser' and method 'onClick'");
		target.tvBrowser = finder.<TextView>castView(view, R.id.tvBrowser, "field 'tvBrowser'");
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// posted back, so a quick double tap reaches target.onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Each listener passes the clicked view itself, and onClick switches on its id.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvDocument, "field 'tvDocument' and method 'onClick'");
		target.tvDocument = finder.<TextView>castView(view, R.id.tvDocument, "field 'tvDocument'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
		target.btnSave = finder.<Button>castView(view, R.id.btnSave, "field 'btnSave'");
		// Debouncing here means one tap on the save button sends one save request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tfPlan, "field 'tfPlan'");
		target.tfPlan = finder.<TagFlowLayout>castView(view, R.id.tfPlan, "field 'tfPlan'");
		view = finder.findRequiredView(source, R.id.tvPlanBrowser, "field 'tvPlanBrowser' and method 'onClick'");
		target.tvPlanBrowser = finder.<TextView>castView(view, R.id.tvPlanBrowser, "field 'tvPlanBrowser'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvPlanDocument, "field 'tvPlanDocument' and method 'onClick'");
		target.tvPlanDocument = finder.<TextView>castView(view, R.id.tvPlanDocument, "field 'tvPlanDocument'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears the references so the activity no longer points at its old view tree; the
		// listeners set in bind stay on the views themselves.
		target.tvName = null;
		target.tvTeacher = null;
		target.etDescribe = null;
		target.etPlace = null;
		target.tagFlow = null;
		target.tvBrowser = null;
		target.tvDocument = null;
		target.btnSave = null;
		target.tfPlan = null;
		target.tvPlanBrowser = null;
		target.tvPlanDocument = null;
	}
}
