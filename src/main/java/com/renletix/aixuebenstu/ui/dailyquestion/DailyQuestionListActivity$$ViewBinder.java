/*
 * Connects the list screen's fields to views in its inflated layout. bind looks up each required
 * view by id, casts it into the matching field and gives the answered-filter toggle a click
 * handler that forwards to the activity's onClick. unbind clears the same five fields so the
 * activity no longer holds the views.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class DailyQuestionListActivity$$ViewBinder<T extends DailyQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer' and method 'onClick'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap flips the
    // filter and reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listener is left on the view itself.
   */
  @Override public void unbind(T target) {
    target.ptrListView = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.etSearch = null;
    target.tvAnswer = null;
  }
}
