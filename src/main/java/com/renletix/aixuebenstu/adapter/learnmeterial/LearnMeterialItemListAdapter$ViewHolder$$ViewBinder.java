/*
 * Binds the three views of one learning-material row into a
 * LearnMeterialItemListAdapter.ViewHolder and releases them again. bind looks up each required id
 * in the source view and casts it to the field's declared type, and unbind sets the same three
 * fields back to null.
 */
package com.renletix.aixuebenstu.adapter.learnmeterial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LearnMeterialItemListAdapter$ViewHolder$$ViewBinder<T extends LearnMeterialItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivFile, "field 'ivFile'");
    target.ivFile = finder.castView(view, R.id.ivFile, "field 'ivFile'");
  }

  /**
   * Clearing the references means the holder no longer keeps this row's views reachable, and the
   * fields cleared here must stay in step with those set in bind.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.ivFile = null;
  }
}
