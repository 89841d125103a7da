/*
 * Looks up the six views of a homework feedback row (photo, name, time, content, best marker and
 * score) and assigns them to LessonHomeworkUserListAdapter.ViewHolder. unbind then clears every
 * one of them. Every id must exist in the row layout, or findRequiredView fails. The photo view is
 * cast to RoundImageView, so imgPhoto must have that type in the layout for castView to succeed.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

public class LessonHomeworkUserListAdapter$ViewHolder$$ViewBinder<T extends LessonHomeworkUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  /**
   * Each reference is nulled so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvBest = null;
    target.tvScore = null;
  }
}
