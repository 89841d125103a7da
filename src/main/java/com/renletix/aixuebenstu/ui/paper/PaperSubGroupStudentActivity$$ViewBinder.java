/*
 * Binds the list, refresh container and empty-state views of a PaperSubGroupStudentActivity to its
 * fields by id. unbind sets all three back to null.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class PaperSubGroupStudentActivity$$ViewBinder<T extends PaperSubGroupStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call raises an error instead of returning null when its id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * After this runs, refreshLayout is null. That is why the activity's request callback checks it
   * before use.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
