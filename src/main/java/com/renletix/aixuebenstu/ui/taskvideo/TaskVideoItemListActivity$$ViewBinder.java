/*
 * Binds the list screen's grid, description container and description text to the activity's
 * fields by layout id, and fails if any id is missing. unbind nulls all three, so the activity no
 * longer holds the views.
 */
package com.renletix.aixuebenstu.ui.taskvideo;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskVideoItemListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.taskvideo.TaskVideoItemListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridview'");
    // castView converts each found view to the field's declared type: GridView, LinearLayout or
    // TextView.
    target.gridview = finder.castView(view, R.id.gridView, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.llDescribe = null;
    target.tvDescribe = null;
  }
}
