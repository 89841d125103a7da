/*
 * Binds the timetable TableLayout into the fragment's tabTimetable field and clears it on unbind.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.view.View;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TimetableFragment$$ViewBinder<T extends TimetableFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// This lookup is required, so binding fails if the layout has no tabTimetable view.
		view = finder.findRequiredView(source, R.id.tabTimetable, "field 'tabTimetable'");
		target.tabTimetable = finder.castView(view, R.id.tabTimetable, "field 'tabTimetable'");
	}

	@Override public void unbind(T target) {
		target.tabTimetable = null;
	}
}
