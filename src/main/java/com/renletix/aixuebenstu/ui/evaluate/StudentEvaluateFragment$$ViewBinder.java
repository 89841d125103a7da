package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class StudentEvaluateFragment$$ViewBinder<T extends StudentEvaluateFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
