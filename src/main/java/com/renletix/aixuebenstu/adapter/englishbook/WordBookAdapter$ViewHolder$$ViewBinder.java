/*
 * Binds the six widgets of a WordBookAdapter row holder, five TextViews and one ProgressBar, to
 * views looked up by id in the given source, and nulls them on unbind.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class WordBookAdapter$ViewHolder$$ViewBinder<T extends WordBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails with the quoted
   * field name. castView then converts the found View to the field's type, so progressBar must be
   * a ProgressBar in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvWordNum, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tvWordNum, "field 'tvWordNum'");
    view = finder.findRequiredView(source, R.id.tvCourseNum, "field 'tvCourseNum'");
    target.tvCourseNum = finder.castView(view, R.id.tvCourseNum, "field 'tvCourseNum'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
  }

  /**
   * Clears every bound field, in the same order as bind, releasing the holder's references to the
   * row views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvWordNum = null;
    target.tvCourseNum = null;
    target.tvShow = null;
    target.progressBar = null;
    target.tvRate = null;
  }
}
