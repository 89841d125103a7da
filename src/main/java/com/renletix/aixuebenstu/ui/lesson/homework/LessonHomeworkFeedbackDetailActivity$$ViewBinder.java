/*
 * Binds nine views of the feedback-detail layout to LessonHomeworkFeedbackDetailActivity's fields,
 * and clears the same nine in unbind. bind looks up each view with findRequiredView and casts it
 * with finder.castView to the field's widget type: TextView, LinearLayout, TagFlowLayout or
 * SeekBar. Once bind returns, every field the activity reads in setData is set.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonHomeworkFeedbackDetailActivity$$ViewBinder<T extends LessonHomeworkFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = (LinearLayout) finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = (TagFlowLayout) finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = (LinearLayout) finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // Here the id and the field name differ: R.id.tfReplyFile fills the field tfMarkFile. A rename
    // of either one must keep this pairing, including the quoted field name.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = (TagFlowLayout) finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = (TextView) finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = (LinearLayout) finder.castView(view, R.id.llMark, "field 'llMark'");
  }

  /**
   * Clears every view field set in bind, in the same set, so the activity no longer refers to its
   * views.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.tvScore = null;
    target.seekBar = null;
    target.llReplyFile = null;
    target.tfMarkFile = null;
    target.tvBest = null;
    target.llMark = null;
  }
}
