/*
 * Wires the four views of a chapter row (expand icon, name, lock icon and description) into a
 * ChooseLessonItemAdapter.ChapterViewHolder. bind finds each required id in the source and casts
 * it to the field's declared type, and unbind sets the same four fields back to null.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ChooseLessonItemAdapter$ChapterViewHolder$$ViewBinder<T extends ChooseLessonItemAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops on the first id the layout lacks and names the quoted field in its
   * error, so the chapter layout must hold all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.tvDescribe = null;
  }
}
