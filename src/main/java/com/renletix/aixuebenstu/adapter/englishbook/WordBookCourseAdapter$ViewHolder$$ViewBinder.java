/*
 * Binds the title and word-count TextViews, the llRoot LinearLayout and the imgLock ImageView of a
 * WordBookCourseAdapter row holder by id, and clears them on unbind.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class WordBookCourseAdapter$ViewHolder$$ViewBinder<T extends WordBookCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing. castView checks each
   * view against the field's type, so llRoot must be a LinearLayout and imgLock an ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvWordNum, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tvWordNum, "field 'tvWordNum'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
  }

  /**
   * Nulling the fields releases the row views held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvWordNum = null;
    target.llRoot = null;
    target.imgLock = null;
  }
}
