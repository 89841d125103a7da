/*
 * Connects the views of a TaskClockListActivity to its fields and wires the search button to its
 * onClick. The field ptrlistView is found under the id listView. The search button gets only a
 * click listener and no field, so unbind clears just the six fields.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class TaskClockListActivity$$ViewBinder<T extends TaskClockListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
    target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // Here the description says only method 'onClick', because no field holds this view.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llSubject = null;
    target.etKey = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.llTab = null;
  }
}
