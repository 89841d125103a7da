/*
 * Binds the rlQuestion RelativeLayout, tvQuestion TextView and imgQuestion ImageView of a
 * WordQuestionAdapter row holder by id, and clears them on unbind.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class WordQuestionAdapter$ViewHolder$$ViewBinder<T extends WordQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail naming the field; castView requires each view to
   * match its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlQuestion, "field 'rlQuestion'");
    target.rlQuestion = finder.castView(view, R.id.rlQuestion, "field 'rlQuestion'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.imgQuestion, "field 'imgQuestion'");
    target.imgQuestion = finder.castView(view, R.id.imgQuestion, "field 'imgQuestion'");
  }

  /**
   * Drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.rlQuestion = null;
    target.tvQuestion = null;
    target.imgQuestion = null;
  }
}
