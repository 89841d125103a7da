/*
 * Attaches ScaleListActivity's list, page indicator and empty-state layout to their fields by id,
 * each required and cast to the field's type, and clears the three fields on unbind.
 */
package com.renletix.aixuebenstu.ui.psychometric;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class ScaleListActivity$$ViewBinder<T extends ScaleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id listView fills the field ptrlistView, whose inner ListView the activity reads
    // later.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.ptrlistView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
