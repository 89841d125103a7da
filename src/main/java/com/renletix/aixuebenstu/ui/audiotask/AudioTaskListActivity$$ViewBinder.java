/*
 * Connects the views of AudioTaskListActivity's layout to its fields. bind looks up five required
 * views by id, casts each into its matching field, and gives the undo and done tabs a click
 * listener that forwards to the activity's onClick. unbind clears those same fields so the
 * activity no longer holds the views.
 */
package com.renletix.aixuebenstu.ui.audiotask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class AudioTaskListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.audiotask.AudioTaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only goes into the error ButterKnife raises when the id is absent
    // from the layout, so a missing required view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'onClick'");
    target.undo = finder.castView(view, R.id.undo, "field 'undo'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.undo = null;
    target.done = null;
    target.ptrlistView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
