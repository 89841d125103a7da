/*
 * Binds RelativeQuestionListActivity's list, empty layout and empty-message views by id, failing
 * with the quoted description if any is missing. unbind sets the fields back to null.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class RelativeQuestionListActivity$$ViewBinder<T extends RelativeQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // castView casts the found view to the field's type, so a layout view of another type fails
    // here.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyMsg, "field 'tvEmptyMsg'");
    target.tvEmptyMsg = finder.castView(view, R.id.tvEmptyMsg, "field 'tvEmptyMsg'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.llEmpty = null;
    target.tvEmptyMsg = null;
  }
}
