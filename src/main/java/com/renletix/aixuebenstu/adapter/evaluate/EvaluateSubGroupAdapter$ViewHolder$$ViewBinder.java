/*
 * Wires the fields of EvaluateSubGroupAdapter.ViewHolder to the views of an inflated row, and
 * clears them again. The ButterKnife.bind call in the ViewHolder constructor uses this binder to
 * fill the six fields that getView then writes to.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class EvaluateSubGroupAdapter$ViewHolder$$ViewBinder<T extends EvaluateSubGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its R.id inside source and cast to the field's type.
   * findRequiredView fails the bind when any id is absent, so evaluate_sub_group_list_item must
   * keep all six views.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imgPhoto = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.tvPositiveScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'"), R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvNegativeScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'"), R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNotScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotScore, "field 'tvNotScore'"), R.id.tvNotScore, "field 'tvNotScore'");
  }

  /**
   * Nulls the same six fields set in bind, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvNotScore = null;
  }
}
