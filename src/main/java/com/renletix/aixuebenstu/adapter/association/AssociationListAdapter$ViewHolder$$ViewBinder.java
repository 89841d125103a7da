/*
 * Binds the six views of a club row into the holder fields by id: title, teacher, founding date,
 * description and the two apply views. unbind clears each of them. findRequiredView rejects a row
 * that lacks one of these ids, and castView rejects a view whose type does not fit the field. Each
 * fails with an error naming the field, so the ids in the row layout the adapter inflates must
 * match these.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AssociationListAdapter$ViewHolder$$ViewBinder<T extends AssociationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.tvDeleteApply, "field 'tvDeleteApply'");
    target.tvDeleteApply = finder.castView(view, R.id.tvDeleteApply, "field 'tvDeleteApply'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTeacher = null;
    target.tvDate = null;
    target.tvDescribe = null;
    target.tvApply = null;
    target.tvDeleteApply = null;
  }
}
