/*
 * Binds the views of a PblTaskQuestionListActivity to its fields by resource id and routes clicks
 * on the search view to the activity's onClick. bind must run after the activity's layout is
 * inflated. unbind clears the fields afterwards.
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

public class PblTaskQuestionListActivity$$ViewBinder<T extends PblTaskQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id listView is bound to the field ptrListView, so the field and id names differ
    // here. findRequiredView throws if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.cbMe, "field 'cbMe'");
    target.cbMe = finder.castView(view, R.id.cbMe, "field 'cbMe'");
    // The search view gets ButterKnife's debouncing listener, which forwards each accepted click
    // to target.onClick.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the click listener set in bind stays on the search view.
    target.ptrListView = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.etKey = null;
    target.cbMe = null;
  }
}
