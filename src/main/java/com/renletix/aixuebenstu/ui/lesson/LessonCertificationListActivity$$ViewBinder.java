/*
 * Connects the certificate list screen's layout to its activity. bind finds the grid, the
 * pull-to-refresh layout and the empty-state container by id, casts each to its field's type and
 * stores it. unbind sets all three fields back to null, which later callbacks must allow for.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class LessonCertificationListActivity$$ViewBinder<T extends LessonCertificationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
