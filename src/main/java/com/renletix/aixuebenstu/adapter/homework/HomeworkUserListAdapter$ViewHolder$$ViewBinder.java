/*
 * Fills and clears the seven view fields of the user-list row holder. bind finds each view by the
 * resource id of the same name in source and casts it to the field's type; unbind sets all seven
 * fields back to null.
 */
package com.renletix.aixuebenstu.adapter.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class HomeworkUserListAdapter$ViewHolder$$ViewBinder<T extends HomeworkUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's constructor. A missing view, or one of the wrong type, stops binding
   * with an error that quotes the field description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.tvFail, "field 'tvFail'");
    target.tvFail = finder.castView(view, R.id.tvFail, "field 'tvFail'");
  }

  /**
   * Clears exactly the fields that bind set, releasing the holder's references to the row.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvBest = null;
    target.tvPass = null;
    target.tvFail = null;
  }
}
