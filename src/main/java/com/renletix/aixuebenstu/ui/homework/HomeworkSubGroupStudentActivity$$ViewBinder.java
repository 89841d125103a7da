/*
 * Binds the list, the refresh layout and the empty-state view of HomeworkSubGroupStudentActivity
 * by id through ButterKnife, casting each view to the type of its field. unbind clears the same
 * three fields to null.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class HomeworkSubGroupStudentActivity$$ViewBinder<T extends HomeworkSubGroupStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
