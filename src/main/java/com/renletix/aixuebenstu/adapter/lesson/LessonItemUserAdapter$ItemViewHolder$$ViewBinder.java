/*
 * Fills the eleven fields of a LessonItemUserAdapter.ItemViewHolder from an item row's views and
 * clears them again. bind resolves each id in the source through the finder, which fails with the
 * quoted field text when a required view is missing, and casts the result to the field's type.
 * unbind nulls every field it set.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonItemUserAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemUserAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // llRoot is the inner root the adapter hides for collapsed chapter children; each lookup is
    // independent, so the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'");
    target.imgMust = finder.castView(view, R.id.imgMust, "field 'imgMust'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    // vSpace is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the holder without references to the row's views; bind must run
    // again before they are used.
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.vSpace = null;
    target.tvDetail = null;
    target.tvNumber = null;
  }
}
