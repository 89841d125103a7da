/*
 * Connects each field of a paper-list row holder to the view with the matching id inside the row,
 * and later disconnects them. bind looks up every id with findRequiredView, then castView converts
 * the found view to the field's type and stores it on the holder. unbind sets the same 22 fields
 * back to null, so the holder no longer keeps those views alive.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * The type bound on T lets one binder serve ViewHolder and any subclass. The finder's
 * required-view contract means every listed id must exist in the row layout.
 */
public class PaperListAdapter$ViewHolder$$ViewBinder<T extends PaperListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind by the ViewHolder constructor. The single
   * local view is reused for each lookup because each value is needed only until the next cast.
   * The quoted string names the target field for the error raised when an id is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ here (tvPapername to paperName), so error text names the
    // Java field, not the layout id.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'paperScore'");
    target.paperScore = finder.castView(view, R.id.tvPaperScore, "field 'paperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    // The layout id is all lower case ("tvfinish"), unlike its neighbours. A rename in the layout
    // must be matched here and in the @Bind annotation.
    view = finder.findRequiredView(source, R.id.tvfinish, "field 'finished'");
    target.finished = finder.castView(view, R.id.tvfinish, "field 'finished'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.btnDo, "field 'btnDo'");
    target.btnDo = finder.castView(view, R.id.btnDo, "field 'btnDo'");
    view = finder.findRequiredView(source, R.id.btnMark, "field 'btnMark'");
    target.btnMark = finder.castView(view, R.id.btnMark, "field 'btnMark'");
    view = finder.findRequiredView(source, R.id.btnSelfMark, "field 'btnSelfMark'");
    target.btnSelfMark = finder.castView(view, R.id.btnSelfMark, "field 'btnSelfMark'");
    view = finder.findRequiredView(source, R.id.btnMarkGroup, "field 'btnMarkGroup'");
    target.btnMarkGroup = finder.castView(view, R.id.btnMarkGroup, "field 'btnMarkGroup'");
    view = finder.findRequiredView(source, R.id.btnNotFinish, "field 'btnNotFinish'");
    target.btnNotFinish = finder.castView(view, R.id.btnNotFinish, "field 'btnNotFinish'");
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
    view = finder.findRequiredView(source, R.id.btnTask, "field 'btnTask'");
    target.btnTask = finder.castView(view, R.id.btnTask, "field 'btnTask'");
    view = finder.findRequiredView(source, R.id.tvAvgScore, "field 'tvAvgScore'");
    target.tvAvgScore = finder.castView(view, R.id.tvAvgScore, "field 'tvAvgScore'");
    view = finder.findRequiredView(source, R.id.tvMarkUser, "field 'tvMarkUser'");
    target.tvMarkUser = finder.castView(view, R.id.tvMarkUser, "field 'tvMarkUser'");
    view = finder.findRequiredView(source, R.id.tvSubGroupLeader, "field 'tvSubGroupLeader'");
    target.tvSubGroupLeader = finder.castView(view, R.id.tvSubGroupLeader, "field 'tvSubGroupLeader'");
  }

  /**
   * Must clear exactly the fields bind filled. A field added to bind but not here would keep its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.paperName = null;
    target.tvType = null;
    target.paperScore = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.endDate = null;
    target.finished = null;
    target.btnDetail = null;
    target.btnDo = null;
    target.btnMark = null;
    target.btnSelfMark = null;
    target.btnMarkGroup = null;
    target.btnNotFinish = null;
    target.btnGroup = null;
    target.btnScoreDetail = null;
    target.btnRedo = null;
    target.tvSubject = null;
    target.tvLimit = null;
    target.btnTask = null;
    target.tvAvgScore = null;
    target.tvMarkUser = null;
    target.tvSubGroupLeader = null;
  }
}
