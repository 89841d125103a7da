/*
 * Wires LessonExamErrorListActivity's views to its fields with ButterKnife: bind looks up each
 * required view by id in source, casts it into the matching field, and attaches the search click
 * handler; unbind clears the fields afterwards.
 */
package com.renletix.aixuebenstu.ui.lesson.error;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class LessonExamErrorListActivity$$ViewBinder<T extends LessonExamErrorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id listed here must exist.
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
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    // The debouncing listener routes search taps to target.onClick and drops taps that follow too
    // closely on one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the five fields are nulled; the search listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.llSubject = null;
    target.etKey = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
