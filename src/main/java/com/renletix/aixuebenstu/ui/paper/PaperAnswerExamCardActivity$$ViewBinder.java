/*
 * Binds the exam answer-card screen's extra views on top of those handled by the answer-card
 * binder. bind calls the parent first, then finds, casts and assigns the unlock button and the
 * countdown label. unbind clears the inherited fields before clearing these two.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperAnswerExamCardActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.paper.PaperAnswerExamCardActivity> extends com.renletix.aixuebenstu.ui.paper.PaperAnswerCardActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.showUnlockDialog, "field 'showUnlockDialog'");
    target.showUnlockDialog = (RelativeLayout) finder.castView(view, R.id.showUnlockDialog, "field 'showUnlockDialog'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.showUnlockDialog = null;
    target.tvTime = null;
  }
}
