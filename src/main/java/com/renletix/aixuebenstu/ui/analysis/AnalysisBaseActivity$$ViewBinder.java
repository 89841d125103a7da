/*
 * Connects twelve view fields of an AnalysisBaseActivity to views looked up by id in the given
 * source, and sets all twelve back to null on unbind. Each lookup uses findRequiredView, so a
 * missing id fails during bind instead of leaving a null field, and castView then casts the view
 * to the field's declared type: LinearLayout, TextView, Spinner or MaterialSpinner.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

/**
 * The type parameter lets any subclass of the abstract activity use this same binder.
 */
public class AnalysisBaseActivity$$ViewBinder<T extends AnalysisBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the quoted text names the field in the error raised
    // when a view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tvWeekAndTime, "field 'tvWeekAndTime'");
    target.tvWeekAndTime = finder.castView(view, R.id.tvWeekAndTime, "field 'tvWeekAndTime'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // Two subject spinners are bound: spinnerSubject is a plain Spinner and spinnerSubject2 is a
    // MaterialSpinner.
    view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = finder.findRequiredView(source, R.id.spinnerSubject2, "field 'spinnerSubject2'");
    target.spinnerSubject2 = finder.castView(view, R.id.spinnerSubject2, "field 'spinnerSubject2'");
    view = finder.findRequiredView(source, R.id.llChangeWeek, "field 'llChangeWeek'");
    target.llChangeWeek = finder.castView(view, R.id.llChangeWeek, "field 'llChangeWeek'");
    view = finder.findRequiredView(source, R.id.tvChangeWeek, "field 'tvChangeWeek'");
    target.tvChangeWeek = finder.castView(view, R.id.tvChangeWeek, "field 'tvChangeWeek'");
    view = finder.findRequiredView(source, R.id.llChangeDate, "field 'llChangeDate'");
    target.llChangeDate = finder.castView(view, R.id.llChangeDate, "field 'llChangeDate'");
    view = finder.findRequiredView(source, R.id.tvChangeDate, "field 'tvChangeDate'");
    target.tvChangeDate = finder.castView(view, R.id.tvChangeDate, "field 'tvChangeDate'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity no longer holds those views after
   * unbind.
   */
  @Override
  public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvWeekAndTime = null;
    target.tvDate = null;
    target.spinnerSubject = null;
    target.spinnerSubject2 = null;
    target.llChangeWeek = null;
    target.tvChangeWeek = null;
    target.llChangeDate = null;
    target.tvChangeDate = null;
  }
}
