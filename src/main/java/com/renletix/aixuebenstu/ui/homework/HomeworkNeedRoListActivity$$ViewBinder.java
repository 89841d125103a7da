/*
 * Binds the four views of HomeworkNeedRoListActivity through ButterKnife. bind looks up each
 * required view by id in the source and casts it to the type of its field. unbind sets the same
 * four fields back to null.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class HomeworkNeedRoListActivity$$ViewBinder<T extends HomeworkNeedRoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView fails when the view is not of the expected type.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
