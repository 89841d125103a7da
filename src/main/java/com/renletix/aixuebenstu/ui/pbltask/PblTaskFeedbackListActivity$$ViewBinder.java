/*
 * Connects the feedback-list activity's fields to views in its layout, and sends clicks on the
 * search view to the activity's onClick. bind finds each required view by id and casts it to the
 * field's type. The quoted string names the field or method in the error raised when a view is
 * missing or has the wrong type. unbind clears the same five fields.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class PblTaskFeedbackListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.pbltask.PblTaskFeedbackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = (EditText) finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.cbMe, "field 'cbMe'");
    target.cbMe = (CheckBox) finder.castView(view, R.id.cbMe, "field 'cbMe'");
    // The search view is not kept in a field. Only its click listener is set, so nothing needs
    // clearing in unbind.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * After this runs, the activity's view fields are null, so no code that touches them may run
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.ptrListView = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.etKey = null;
    target.cbMe = null;
  }
}
