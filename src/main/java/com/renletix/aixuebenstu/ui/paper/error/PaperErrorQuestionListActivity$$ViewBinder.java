/*
 * Fills the four view fields of PaperErrorQuestionListActivity from a view source and clears them
 * on unbind. Each field is looked up by resource id as a required view, then cast to the field's
 * widget type, with the quoted field name used in failure messages.
 */
package com.renletix.aixuebenstu.ui.paper.error;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class PaperErrorQuestionListActivity$$ViewBinder<T extends PaperErrorQuestionListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
		target.llSubject = (LinearLayout) finder.castView(view, R.id.llSubject, "field 'llSubject'");
		// The R.id.listView view goes into the field ptrlistView, so the layout's list must be a
		// PullToRefreshListView or the cast fails.
		view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
		target.ptrlistView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrlistView'");
		view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
		target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
		view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
		target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
	}

	@Override
	public void unbind(T target) {
		target.llSubject = null;
		target.ptrlistView = null;
		target.llEmpty = null;
		target.pageTv = null;
	}
}
