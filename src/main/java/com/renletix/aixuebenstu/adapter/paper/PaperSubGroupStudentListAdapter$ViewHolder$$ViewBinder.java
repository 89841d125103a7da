/*
 * Wires the seven views of a student result row (photo, name, submit time, score, message, time
 * spent and detail button) into the holder's fields, and nulls every one of them in unbind.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PaperSubGroupStudentListAdapter$ViewHolder$$ViewBinder<T extends PaperSubGroupStudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout missing any of these ids fails at bind time
   * with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder field imgUser is filled from the layout id imgPhoto, so the error text names
    // imgUser while the lookup uses imgPhoto. castView returns it as the field's RadiusImageView
    // type.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgPhoto, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    target.tvAnswerDate = finder.castView(view, R.id.tvAnswerDate, "field 'tvAnswerDate'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tvCostTime, "field 'tvCostTime'");
    target.tvCostTime = finder.castView(view, R.id.tvCostTime, "field 'tvCostTime'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvAnswerDate = null;
    target.tvScore = null;
    target.tvMsg = null;
    target.tvCostTime = null;
    target.btnDetail = null;
  }
}
