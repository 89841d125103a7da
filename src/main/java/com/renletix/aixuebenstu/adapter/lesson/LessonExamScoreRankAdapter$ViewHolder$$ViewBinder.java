/*
 * Fills the score-rank row holder: bind finds the photo view and six text views by id in the row,
 * casts each to its field's type and stores it, and unbind clears all seven.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LessonExamScoreRankAdapter$ViewHolder$$ViewBinder<T extends LessonExamScoreRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The photo is cast to the rounded image view type, so the row layout must declare that type
    // for this id.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvGroupRank, "field 'tvGroupRank'");
    target.tvGroupRank = finder.castView(view, R.id.tvGroupRank, "field 'tvGroupRank'");
    // The sub-group rank view is required here even though the adapter may hide it.
    view = finder.findRequiredView(source, R.id.tvSubGroupRank, "field 'tvSubGroupRank'");
    target.tvSubGroupRank = finder.castView(view, R.id.tvSubGroupRank, "field 'tvSubGroupRank'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null lets the holder drop its references to the row views.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGroup = null;
    target.tvGroupRank = null;
    target.tvSubGroupRank = null;
    target.tvRank = null;
    target.tvScore = null;
  }
}
