/*
 * Connects RedoListActivity's four view fields to views found by id in the source, and sends taps
 * on the redo button to its onClick. unbind clears the fields so the activity no longer holds the
 * views.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class RedoListActivity$$ViewBinder<T extends RedoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when this id is missing, so every bound
    // id must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onClick'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    // The debouncing listener lets a burst of quick taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txtMsg, "field 'txtMsg'");
    target.txtMsg = finder.castView(view, R.id.txtMsg, "field 'txtMsg'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button view.
    target.listView = null;
    target.llEmpty = null;
    target.btnRedo = null;
    target.txtMsg = null;
  }
}
