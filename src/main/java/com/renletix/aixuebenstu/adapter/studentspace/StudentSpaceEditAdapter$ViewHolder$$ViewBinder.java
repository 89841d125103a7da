/*
 * Binds the six views of a StudentSpaceEditAdapter.ViewHolder from an edit-list row and releases
 * them again. bind looks up each id in the source, casts the view to the holder field's type and
 * stores it, in the same order the holder declares the fields. unbind nulls all six fields.
 */
package com.renletix.aixuebenstu.adapter.studentspace;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudentSpaceEditAdapter$ViewHolder$$ViewBinder<T extends StudentSpaceEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks an id, findRequiredView stops with the field's description rather
    // than binding null.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.imgNews, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.llPreview, "field 'llPreview'");
    target.llPreview = finder.castView(view, R.id.llPreview, "field 'llPreview'");
  }

  /**
   * Clears the six references so the holder no longer points into the row.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.imgNews = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llPreview = null;
  }
}
