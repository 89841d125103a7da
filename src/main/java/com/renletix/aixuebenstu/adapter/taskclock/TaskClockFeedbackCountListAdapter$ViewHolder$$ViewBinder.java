/*
 * Copies the four views of a feedback-count row into its holder. bind looks up each id under the
 * source and casts the view to the field's type. findRequiredView throws if the layout lacks an
 * id, so a renamed or removed view fails when the row is bound rather than later. unbind clears
 * the same four fields so the holder no longer references the views.
 */
package com.renletix.aixuebenstu.adapter.taskclock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskClockFeedbackCountListAdapter$ViewHolder$$ViewBinder<T extends TaskClockFeedbackCountListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvClockCount, "field 'tvClockCount'");
    target.tvClockCount = finder.castView(view, R.id.tvClockCount, "field 'tvClockCount'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvClockCount = null;
    target.tvRank = null;
  }
}
