/*
 * Binds the five views that ExchangeListActivity needs by looking each one up by id in the source
 * view and casting it into the matching activity field. unbind clears the same five fields. The
 * quoted field name is the label ButterKnife uses in its error message when a view is missing or
 * has the wrong type.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class ExchangeListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.shop.ExchangeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, and each cast uses the same id and label as its
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the activity's onFinish
    // guards refreshLayout against this null.
    target.listview = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.llTab = null;
  }
}
