/*
 * Binds the name text, icon and background container of an analysis detail cell to the ViewHolder
 * fields, and clears them on unbind.
 */
package com.renletix.aixuebenstu.adapter.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AnalysisDetailAdapter$ViewHolder$$ViewBinder<T extends AnalysisDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required; a missing view, or one of the wrong type, stops binding with an error
   * naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivImg = null;
    target.llBg = null;
  }
}
