/*
 * Wires the paper list screen's three layout views into the activity's fields. bind looks up each
 * id in the source as a required view, casts it to the field's type and assigns it. unbind sets
 * the same three fields back to null so the activity no longer holds the views.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class GroupPaperListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.paper.GroupPaperListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.ptrlistView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
