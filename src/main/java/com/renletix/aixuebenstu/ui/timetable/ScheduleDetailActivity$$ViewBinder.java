/*
 * Binds the three views of the schedule detail screen into the activity's fields by resource id,
 * and clears them again on unbind.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class ScheduleDetailActivity$$ViewBinder<T extends ScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is absent, so every
		// listed view must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
		target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
	}

	@Override public void unbind(T target) {
		// Nulling the fields drops the activity's hold on its views, so later callbacks must
		// null-check them.
		target.listview = null;
		target.refreshLayout = null;
		target.llEmpty = null;
	}
}
