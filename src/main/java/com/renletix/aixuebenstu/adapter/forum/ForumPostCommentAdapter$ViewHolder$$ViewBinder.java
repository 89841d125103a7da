/*
 * Connects each field of ForumPostCommentAdapter.ViewHolder to its view in an inflated comment
 * row, and later clears those references. bind looks up every id through the Finder and casts it
 * to the field's type; unbind nulls the same six fields so the holder stops keeping the row's
 * views reachable.
 */
package com.renletix.aixuebenstu.adapter.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ForumPostCommentAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebenstu.adapter.forum.ForumPostCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, instead of
    // returning null. A layout without any one of these six ids therefore stops binding at that
    // field.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llOwner, "field 'llOwner'");
    target.llOwner = finder.castView(view, R.id.llOwner, "field 'llOwner'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * This must clear exactly the fields that bind assigned, so any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvContent = null;
    target.tvName = null;
    target.llOwner = null;
    target.tvLevel = null;
    target.tvTime = null;
  }
}
