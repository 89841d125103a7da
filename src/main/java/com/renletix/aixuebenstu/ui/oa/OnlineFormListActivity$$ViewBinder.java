/*
 * Connects the list screen's pull-to-refresh list and its empty-state layout to their views by
 * resource id. If either is missing, the lookup fails with the quoted field name, and unbind
 * clears both fields.
 */
package com.renletix.aixuebenstu.ui.oa;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class OnlineFormListActivity$$ViewBinder<T extends OnlineFormListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field ptrlistView is bound to the view whose id is listView.
    target.ptrlistView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'"), R.id.listView, "field 'ptrlistView'");
    target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.ptrlistView = null;
    target.llEmpty = null;
  }
}
