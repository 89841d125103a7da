/*
 * Fills the four views of a StudentSpaceContentAdapter.ContentViewHolder from a paragraph row and
 * clears them again. bind finds each view by id in the source, casts it to the field's type and
 * assigns it. unbind sets those four fields back to null.
 */
package com.renletix.aixuebenstu.adapter.studentspace;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudentSpaceContentAdapter$ContentViewHolder$$ViewBinder<T extends StudentSpaceContentAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the given field description instead of binding
    // null.
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
  }

  /**
   * Drops the same four view references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imgAdd = null;
    target.llContent = null;
    target.tvContent = null;
    target.imgClear = null;
  }
}
