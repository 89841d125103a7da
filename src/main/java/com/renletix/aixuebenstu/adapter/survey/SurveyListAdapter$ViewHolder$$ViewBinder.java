/*
 * Binds the six text views of a survey row holder to the views with matching ids in the row, and
 * clears them on unbind. bind runs when the holder is constructed through ButterKnife. Each view
 * is looked up as required and then cast to the field's type, so a missing id makes binding fail
 * with that field's name.
 */
package com.renletix.aixuebenstu.adapter.survey;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SurveyListAdapter$ViewHolder$$ViewBinder<T extends SurveyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAnonymous, "field 'tvAnonymous'");
    target.tvAnonymous = finder.castView(view, R.id.tvAnonymous, "field 'tvAnonymous'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
  }

  /**
   * Drops every reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAnonymous = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDetail = null;
    target.tvShow = null;
  }
}
