/*
 * Binds the four views of the sport clock screen into a SportClockActivity. bind looks up each
 * view by its resource id in the source and casts it into the matching target field, and a view
 * missing from the layout makes findRequiredView fail. unbind sets the same four fields back to
 * null, so the target stops holding them.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renletix.aixuebenstu.R;

public class SportClockActivity$$ViewBinder<T extends SportClockActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // The gridView id goes into the pull-to-refresh wrapper field; the activity's plain gridView
    // field is filled later from its refreshable view.
    view = finder.findRequiredView(source, R.id.gridView, "field 'ptrGridView'");
    target.ptrGridView = finder.castView(view, R.id.gridView, "field 'ptrGridView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.llTab = null;
    target.ptrGridView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
