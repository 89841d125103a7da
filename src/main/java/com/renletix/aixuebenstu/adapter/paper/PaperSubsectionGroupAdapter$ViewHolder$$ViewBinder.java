/*
 * Binds the group title and the nested question grid of a subsection group row to the holder, and
 * nulls both in unbind.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;

public class PaperSubsectionGroupAdapter$ViewHolder$$ViewBinder<T extends PaperSubsectionGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must be present in the row layout, because a missing one makes findRequiredView fail
   * with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.tvName = null;
  }
}
