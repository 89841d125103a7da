/*
 * Binds the four views of a QuestionItemListAdapter row (number, content image, result image and
 * analyze toggle) to the holder's fields, and sets them back to null on unbind.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class QuestionItemListAdapter$ViewHolder$$ViewBinder<T extends QuestionItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing, so the row must contain all four ids; binding stops at
   * the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.imgResult, "field 'imgResult'");
    target.imgResult = finder.castView(view, R.id.imgResult, "field 'imgResult'");
    view = finder.findRequiredView(source, R.id.tvAnalyze, "field 'tvAnalyze'");
    target.tvAnalyze = finder.castView(view, R.id.tvAnalyze, "field 'tvAnalyze'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.imgContent = null;
    target.imgResult = null;
    target.tvAnalyze = null;
  }
}
