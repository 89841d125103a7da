/*
 * Binds the grid and the stateful layout of EvaluateItemFragment by resource id into the target's
 * fields, treating both views as required. unbind nulls the same two fields, so the fragment no
 * longer holds those views.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class EvaluateItemFragment$$ViewBinder<T extends EvaluateItemFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.mLlStateful = null;
  }
}
