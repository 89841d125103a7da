/*
 * Wires the views of one student space list row into a StudentSpaceAdapter.ViewHolder and clears
 * them again. bind looks up each of seven views by its id in the given source, casts it to the
 * type of the holder's field and stores it there. unbind nulls the same seven fields. The holder's
 * constructor calls ButterKnife.bind, which reaches bind, so the fields are set before getView
 * reads them.
 */
package com.renletix.aixuebenstu.adapter.studentspace;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class StudentSpaceAdapter$ViewHolder$$ViewBinder<T extends StudentSpaceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the row layout lacks the id, so
    // a missing id stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // castView converts the view to the field's declared type; the id and description are there
    // only for its error message.
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'");
    target.tvWatchCount = finder.castView(view, R.id.tvWatchCount, "field 'tvWatchCount'");
    view = finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.imgNews, "field 'imgNews'");
  }

  /**
   * Nulls each field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvWatchCount = null;
    target.imgNews = null;
  }
}
