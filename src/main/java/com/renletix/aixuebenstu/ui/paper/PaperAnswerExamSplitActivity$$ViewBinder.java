/*
 * Wires the two extra views of the exam split screen once the parent binder has bound its own
 * fields. bind looks up each required view by id and casts it onto the target's field. unbind
 * clears those two fields after the parent's unbind has run.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperAnswerExamSplitActivity$$ViewBinder<T extends PaperAnswerExamSplitActivity> extends PaperAnswerActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the inherited fields are already set before these two are
    // added.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.showUnlockDialog, "field 'showUnlockDialog'");
    target.showUnlockDialog = finder.castView(view, R.id.showUnlockDialog, "field 'showUnlockDialog'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.showUnlockDialog = null;
    target.tvTime = null;
  }
}
