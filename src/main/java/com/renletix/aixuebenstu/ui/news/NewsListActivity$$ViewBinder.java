/*
 * Connects the news list screen's views to its fields. bind finds five required views by id, casts
 * each one to its field type and stores it. It also attaches a click listener to the category row
 * that forwards clicks to the activity's onClick. unbind nulls all five fields, so the activity
 * stops holding the views.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap on the category row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.stvCategory = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.listview = null;
  }
}
