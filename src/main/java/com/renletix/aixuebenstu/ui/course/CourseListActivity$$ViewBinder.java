/*
 * Binds the course list screen's views into the activity's fields and wires its search button.
 * Each view is looked up by id in the given source and cast to the field's type, and unbind clears
 * those fields again.
 */
package com.renletix.aixuebenstu.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so binding fails if the layout lacks any of these
   * ids, rather than leaving a field null. ptrListView is filled from the view whose id is
   * listView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerGrade = finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    // The debouncing listener ignores clicks that follow one another too quickly, then passes each
    // accepted click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the six view fields are cleared. The listener set on the search button stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.spinnerSubject = null;
    target.spinnerGrade = null;
    target.ptrListView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
