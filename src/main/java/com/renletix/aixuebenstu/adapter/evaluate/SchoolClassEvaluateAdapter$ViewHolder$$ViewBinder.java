/*
 * Wires the ten fields of SchoolClassEvaluateAdapter.ViewHolder to the views of an inflated
 * student_evaluate_list_item row, and clears them on unbind. The ButterKnife.bind call in the
 * ViewHolder constructor drives it.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SchoolClassEvaluateAdapter$ViewHolder$$ViewBinder<T extends SchoolClassEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so the bind fails unless the row holds every id,
   * including the TagFlowLayout tfFile and the delete icon. castView reports a view of the wrong
   * class during binding rather than at a later use.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imgIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.llNotText = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNotText, "field 'llNotText'"), R.id.llNotText, "field 'llNotText'");
    target.tvScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.llText = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llText, "field 'llText'"), R.id.llText, "field 'llText'");
    target.tvComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'"), R.id.tvComment, "field 'tvComment'");
    target.llFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
    target.tfFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.imgDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'"), R.id.imgDelete, "field 'imgDelete'");
  }

  /**
   * Sets all ten fields to null, matching the ten assignments in bind, so the holder keeps no
   * reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTime = null;
    target.llNotText = null;
    target.tvScore = null;
    target.tvName = null;
    target.llText = null;
    target.tvComment = null;
    target.llFile = null;
    target.tfFile = null;
    target.imgDelete = null;
  }
}
