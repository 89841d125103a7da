/*
 * Connects the analysis widget's six views to its fields: bind looks each id up in the inflated
 * layout, casts it to the field's type and stores it, and unbind sets all six back to null so the
 * widget stops holding them.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;

public class QuestionAnalysisView$$ViewBinder<T extends QuestionAnalysisView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, so the layout given to QuestionAnalysisView must
   * contain all six ids; the quoted field name appears in that error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
    target.llRight = (LinearLayout) finder.castView(view, R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.llRightResult, "field 'llRightResult'");
    target.llRightResult = (LinearLayout) finder.castView(view, R.id.llRightResult, "field 'llRightResult'");
    view = finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
    target.tvRightResult = (TextView) finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
    view = finder.findRequiredView(source, R.id.imgRightFile, "field 'imgRightFile'");
    target.imgRightFile = (SubsamplingScaleImageView) finder.castView(view, R.id.imgRightFile, "field 'imgRightFile'");
    view = finder.findRequiredView(source, R.id.llRightResultFile, "field 'llRightResultFile'");
    target.llRightResultFile = (LinearLayout) finder.castView(view, R.id.llRightResultFile, "field 'llRightResultFile'");
    view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
    target.tvRightFile = (TextView) finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
  }

  /**
   * After this, any field access such as setData would hit null.
   */
  @Override
  public void unbind(T target) {
    target.llRight = null;
    target.llRightResult = null;
    target.tvRightResult = null;
    target.imgRightFile = null;
    target.llRightResultFile = null;
    target.tvRightFile = null;
  }
}
