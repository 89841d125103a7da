/*
 * Binds the view with id question into the activity's question field, failing with the quoted
 * description if the layout lacks it, and clears that field again on unbind.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperItemDetailActivity$$ViewBinder<T extends PaperItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
  }

  @Override public void unbind(T target) {
    target.question = null;
  }
}
