/*
 * Binds the five views of a QuestionAnswerAdapter row to its ViewHolder fields and clears them
 * again. ButterKnife.bind in the holder's constructor leads to bind, and unbind drops the view
 * references.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class QuestionAnswerAdapter$ViewHolder$$ViewBinder<T extends QuestionAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView, which fails when the id is absent from the
   * row. The view is then cast to the field's type, and the quoted name identifies the field in
   * any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.llAnswer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.llAnswerFile, "field 'llAnswerFile'");
    target.llAnswerFile = finder.castView(view, R.id.llAnswerFile, "field 'llAnswerFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
  }

  /**
   * Sets every bound field back to null so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.llAnswer = null;
    target.tvAnswer = null;
    target.llAnswerFile = null;
    target.tfFile = null;
  }
}
