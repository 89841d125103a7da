/*
 * Wires the four fields of SchoolClassEvaluateListAdapter.ViewHolder to a
 * school_class_evaluate_list_item row through findRequiredView, so a row missing any of the ids
 * fails to bind.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SchoolClassEvaluateListAdapter$ViewHolder$$ViewBinder<T extends SchoolClassEvaluateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvPositiveScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'"), R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvNegativeScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'"), R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNotScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotScore, "field 'tvNotScore'"), R.id.tvNotScore, "field 'tvNotScore'");
  }

  /**
   * Nulls the same four fields set in bind, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvNotScore = null;
  }
}
