/*
 * Binds the question number label and its enclosing LinearLayout of a question cell to the holder,
 * and nulls both in unbind.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperSubsectionGroupQuestionAdapter$ViewHolder$$ViewBinder<T extends PaperSubsectionGroupQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * llRoot is the view whose background the adapter swaps to show a question's state, so the
   * layout must declare both ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.llRoot = null;
  }
}
