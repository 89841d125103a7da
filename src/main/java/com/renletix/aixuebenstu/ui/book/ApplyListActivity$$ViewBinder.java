/*
 * Binds the apply-list screen's search field, pull-to-refresh list, empty placeholder and page
 * indicator to the activity's fields, and sends search button taps to its onClick through a
 * debouncing listener. The search button is looked up only to attach that listener and is never
 * stored, so unbind clears just the four fields.
 */
package com.renletix.aixuebenstu.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ApplyListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.book.ApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // The layout id listView lands in the field ptrlistView, so castView succeeds only if that
    // view is a PullToRefreshListView.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etKey = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
