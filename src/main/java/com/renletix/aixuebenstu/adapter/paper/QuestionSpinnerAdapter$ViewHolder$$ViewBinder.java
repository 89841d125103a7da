/*
 * Binds the single tvNumber view of a QuestionSpinnerAdapter row to its holder field, failing if
 * the id is absent, and sets it back to null on unbind.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class QuestionSpinnerAdapter$ViewHolder$$ViewBinder<T extends QuestionSpinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
  }
}
