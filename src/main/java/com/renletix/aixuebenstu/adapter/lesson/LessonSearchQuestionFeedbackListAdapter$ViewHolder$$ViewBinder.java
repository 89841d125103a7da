/*
 * Looks up the three views of a feedback list row by id and stores them in the fields of
 * LessonSearchQuestionFeedbackListAdapter's ViewHolder. ButterKnife calls bind with a finder and
 * the row view as source, and unbind clears the same fields again.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonSearchQuestionFeedbackListAdapter$ViewHolder$$ViewBinder<T extends LessonSearchQuestionFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPicture, "field 'imgPicture'");
    target.imgPicture = finder.castView(view, R.id.imgPicture, "field 'imgPicture'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views, so they are no longer
   * reached through it after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgPicture = null;
    target.tvUserName = null;
    target.tvTime = null;
  }
}
