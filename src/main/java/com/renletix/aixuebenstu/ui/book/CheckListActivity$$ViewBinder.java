/*
 * Binds the review-list screen's search field, pull-to-refresh list, empty placeholder, page
 * indicator and tab container to the activity's fields, and sends search button taps to its
 * onClick through a debouncing listener. unbind clears the five stored fields; the search button
 * itself is never stored.
 */
package com.renletix.aixuebenstu.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CheckListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.book.CheckListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // The layout id listView fills the field ptrlistView, so that view must be a
    // PullToRefreshListView for castView to succeed.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    // llTab is kept so the activity can empty and refill it with a new tab row.
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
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
    target.llTab = null;
  }
}
