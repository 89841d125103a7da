/*
 * Binds the three views that EvaluateGroupActivity uses, looking each one up by resource id and
 * storing it in the matching field of the target. bind treats every view as required and casts it
 * to the field's type. unbind sets the same three fields back to null, so the activity stops
 * holding those views.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class EvaluateGroupActivity$$ViewBinder<T extends EvaluateGroupActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
