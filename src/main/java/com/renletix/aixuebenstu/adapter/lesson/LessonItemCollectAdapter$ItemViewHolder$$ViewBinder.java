/*
 * Fills the fields of a LessonItemCollectAdapter.ItemViewHolder from the views of one list row,
 * and clears them again. bind looks up each of the seven ids in the source through the finder and
 * casts each view to the field's declared type. The finder fails with the quoted field text when a
 * required view is missing. unbind sets the same seven fields back to null.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonItemCollectAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemCollectAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup runs before its cast, so a missing id is reported by field name before any type
    // check happens.
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvLessonItem, "field 'tvLessonItem'");
    target.tvLessonItem = finder.castView(view, R.id.tvLessonItem, "field 'tvLessonItem'");
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    target.imgType = null;
    target.tvType = null;
    target.tvLessonItem = null;
    target.tvLesson = null;
    target.tvDate = null;
    target.tvTag = null;
    target.tvDelete = null;
  }
}
