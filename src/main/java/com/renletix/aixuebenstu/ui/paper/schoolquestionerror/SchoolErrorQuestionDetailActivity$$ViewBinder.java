/*
 * Binds the single listView field of SchoolErrorQuestionDetailActivity to the R.id.listView view
 * as a required ListView, and nulls it on unbind so the activity drops the view reference.
 */
package com.renletix.aixuebenstu.ui.paper.schoolquestionerror;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SchoolErrorQuestionDetailActivity$$ViewBinder<T extends SchoolErrorQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
	}

	@Override
	public void unbind(T target) {
		target.listView = null;
	}
}
