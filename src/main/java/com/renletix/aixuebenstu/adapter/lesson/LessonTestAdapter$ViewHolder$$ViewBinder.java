/*
 * Binds the eight text views of a test-question row to the matching fields of LessonTestAdapter's
 * ViewHolder, and clears them on unbind. Each view is found with findRequiredView, which fails
 * with the quoted field name when the layout lacks that id. castView then casts it to the field's
 * declared type.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonTestAdapter$ViewHolder$$ViewBinder<T extends LessonTestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view that the holder's constructor passes to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvResultFile, "field 'tvResultFile'");
    target.tvResultFile = finder.castView(view, R.id.tvResultFile, "field 'tvResultFile'");
    view = finder.findRequiredView(source, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    target.tvStuResultFile = finder.castView(view, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    view = finder.findRequiredView(source, R.id.tvSetError, "field 'tvSetError'");
    target.tvSetError = finder.castView(view, R.id.tvSetError, "field 'tvSetError'");
    view = finder.findRequiredView(source, R.id.tvSetRight, "field 'tvSetRight'");
    target.tvSetRight = finder.castView(view, R.id.tvSetRight, "field 'tvSetRight'");
  }

  /**
   * Sets every field bound above back to null, so afterwards the holder keeps no reference to the
   * row views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvNo = null;
    target.tvResult = null;
    target.tvAnswer = null;
    target.tvRight = null;
    target.tvResultFile = null;
    target.tvStuResultFile = null;
    target.tvSetError = null;
    target.tvSetRight = null;
  }
}
