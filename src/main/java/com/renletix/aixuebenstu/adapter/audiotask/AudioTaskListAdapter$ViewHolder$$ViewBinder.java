/*
 * Fills the six TextView fields of an AudioTaskListAdapter row holder from a row view, and clears
 * them again. bind and unbind work on the same fields, so a holder that has been bound and then
 * unbound no longer refers to the row's views.
 */
package com.renletix.aixuebenstu.adapter.audiotask;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AudioTaskListAdapter$ViewHolder$$ViewBinder<T extends AudioTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source and fails if it is missing; castView
   * then assigns it to the matching holder field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.tvModeName, "field 'tvModeName'");
    target.tvModeName = finder.castView(view, R.id.tvModeName, "field 'tvModeName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  /**
   * Only nulls the fields and does not touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvDetail = null;
    target.tvShow = null;
    target.tvModeName = null;
    target.tvCount = null;
  }
}
