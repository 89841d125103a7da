/*
 * Binds the eight view fields of the lesson row holder to the views in a row layout, and clears
 * them again. bind looks up each id in source through the finder, which rejects a missing view,
 * then casts the result to the field's type. unbind sets every field back to null, so the holder
 * no longer refers to the row.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineLessonView$ViewHolder$$ViewBinder<T extends OfflineLessonView.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each cast carries a message naming the field, so a
    // missing id or a wrong view type in the layout shows which field failed.
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'");
    target.lessonDesc = finder.castView(view, R.id.lessonDesc, "field 'lessonDesc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
  }

  @Override
  public void unbind(T target) {

    // After this runs, the row views can be released. Any later read of these fields sees null
    // until bind runs again.
    target.cover = null;
    target.teacher = null;
    target.lessonName = null;
    target.lessonDesc = null;
    target.time = null;
    target.tvItemCount = null;
    target.tvMode = null;
    target.tvClear = null;
  }
}
