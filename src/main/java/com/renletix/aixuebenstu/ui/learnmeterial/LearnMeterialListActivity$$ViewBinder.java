/*
 * Connects LearnMeterialListActivity's view fields to its layout. bind looks up each of five ids
 * in source and stores the cast view in the matching target field, and unbind sets the same five
 * fields back to null.
 */
package com.renletix.aixuebenstu.ui.learnmeterial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class LearnMeterialListActivity$$ViewBinder<T extends LearnMeterialListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes the whole bind fail if an id is absent, so every id here must exist
    // in the activity's layout.
    view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
    target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields only drops the activity's references to the views; nothing else is
    // undone.
    target.llSubject = null;
    target.listview = null;
    target.refreshLayout = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
