/*
 * Copies fifteen views out of a row view into the matching PaperErrorListAdapter.ViewHolder
 * fields, and later clears them again. bind runs when the ViewHolder constructor calls
 * ButterKnife.bind(this, view), with the row View as the source. unbind sets every field back to
 * null. Each field assigned here must be non-private in ViewHolder and must have a matching id in
 * the inflated layout, or the lookup fails.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperErrorListAdapter$ViewHolder$$ViewBinder<T extends PaperErrorListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first looks a view up by id with findRequiredView, which fails with the quoted field
   * description if the layout lacks that id. castView then casts the view to the field's declared
   * type, failing with the same description on a mismatch. The reused local view only carries each
   * result from lookup to cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is used only to name the field in an error message; it has no effect when
    // the view is found.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'paperScore'");
    target.paperScore = finder.castView(view, R.id.tvPaperScore, "field 'paperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.tvErrorCount, "field 'tvErrorCount'");
    target.tvErrorCount = finder.castView(view, R.id.tvErrorCount, "field 'tvErrorCount'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnGroup, "field 'btnGroup'");
    target.btnGroup = finder.castView(view, R.id.btnGroup, "field 'btnGroup'");
    view = finder.findRequiredView(source, R.id.btnScoreDetail, "field 'btnScoreDetail'");
    target.btnScoreDetail = finder.castView(view, R.id.btnScoreDetail, "field 'btnScoreDetail'");
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvLimit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tvLimit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.tvAvgScore, "field 'tvAvgScore'");
    target.tvAvgScore = finder.castView(view, R.id.tvAvgScore, "field 'tvAvgScore'");
    view = finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'");
    target.tvMarkUser = finder.castView(view, R.id.tvMarkUser, "field 'tvMarkUser'");
  }

  /**
   * Nulls every view reference bound above, in the same order, so the holder no longer keeps the
   * row's views reachable. bind must run again before any of these fields is used.
   */
  @Override
  public void unbind(T target) {
    target.paperName = null;
    target.paperScore = null;
    target.paperQuestion = null;
    target.tvGroupName = null;
    target.startDate = null;
    target.endDate = null;
    target.tvErrorCount = null;
    target.btnDetail = null;
    target.btnGroup = null;
    target.btnScoreDetail = null;
    target.btnRedo = null;
    target.tvSubject = null;
    target.tvLimit = null;
    target.tvAvgScore = null;
    target.tvMarkUser = null;
  }
}
