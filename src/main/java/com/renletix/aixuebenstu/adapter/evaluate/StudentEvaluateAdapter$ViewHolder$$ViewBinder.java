/*
 * Connects the StudentEvaluateAdapter row holder to the eleven views of its row layout. bind looks
 * up each view by id in the source, casts it to the declared field type and stores it. unbind sets
 * every one of those fields back to null, so the holder drops its view references.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudentEvaluateAdapter$ViewHolder$$ViewBinder<T extends StudentEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id stops binding with an error that quotes the field name
   * passed as the last argument. A view renamed in the layout must therefore be renamed here and
   * in the holder as well.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgIcon = finder.castView((View) finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.llNotText = finder.castView((View) finder.findRequiredView(source, R.id.llNotText, "field 'llNotText'"), R.id.llNotText, "field 'llNotText'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvRelative = finder.castView((View) finder.findRequiredView(source, R.id.tvRelative, "field 'tvRelative'"), R.id.tvRelative, "field 'tvRelative'");
    target.llText = finder.castView((View) finder.findRequiredView(source, R.id.llText, "field 'llText'"), R.id.llText, "field 'llText'");
    target.tvComment = finder.castView((View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'"), R.id.tvComment, "field 'tvComment'");
    target.llFile = finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
    // The value is cast to the holder's TagFlowLayout type, so the cast fails if the layout puts
    // another view class under this id.
    target.tfFile = finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
    target.imgDelete = finder.castView((View) finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'"), R.id.imgDelete, "field 'imgDelete'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind but not here keeps pointing at
   * its old view.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTime = null;
    target.llNotText = null;
    target.tvScore = null;
    target.tvName = null;
    target.tvRelative = null;
    target.llText = null;
    target.tvComment = null;
    target.llFile = null;
    target.tfFile = null;
    target.imgDelete = null;
  }
}
