/*
 * Fills the four fields of a LessonItemUserAdapter.ChapterViewHolder from a chapter row's views
 * and clears them again. bind looks up each required id through the finder, which fails with the
 * quoted field text when a view is missing, and casts it to the field type. unbind nulls the same
 * fields so the holder no longer refers to the row.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonItemUserAdapter$ChapterViewHolder$$ViewBinder<T extends LessonItemUserAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.tvDescribe = null;
  }
}
