/*
 * Attaches the fifteen views of OfflineQuestionItemView by id: the number label, eight option
 * labels tvA through tvH, the message label, the choice row, and the content image and file views.
 * Each lookup fails with the quoted field name when the inflated layout lacks that id, so any
 * layout returned by provideLayoutResId must contain all fifteen ids.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.widget.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;

public class OfflineQuestionItemView$$ViewBinder<T extends OfflineQuestionItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the layout root the view inflated and passed to ButterKnife.bind; castView converts
   * each result to the field's declared type, such as SubsamplingScaleImageView for imgContent.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvA = finder.castView((View) finder.findRequiredView(source, R.id.tvA, "field 'tvA'"), R.id.tvA, "field 'tvA'");
    target.tvB = finder.castView((View) finder.findRequiredView(source, R.id.tvB, "field 'tvB'"), R.id.tvB, "field 'tvB'");
    target.tvC = finder.castView((View) finder.findRequiredView(source, R.id.tvC, "field 'tvC'"), R.id.tvC, "field 'tvC'");
    target.tvD = finder.castView((View) finder.findRequiredView(source, R.id.tvD, "field 'tvD'"), R.id.tvD, "field 'tvD'");
    target.tvE = finder.castView((View) finder.findRequiredView(source, R.id.tvE, "field 'tvE'"), R.id.tvE, "field 'tvE'");
    target.tvF = finder.castView((View) finder.findRequiredView(source, R.id.tvF, "field 'tvF'"), R.id.tvF, "field 'tvF'");
    target.tvG = finder.castView((View) finder.findRequiredView(source, R.id.tvG, "field 'tvG'"), R.id.tvG, "field 'tvG'");
    target.tvH = finder.castView((View) finder.findRequiredView(source, R.id.tvH, "field 'tvH'"), R.id.tvH, "field 'tvH'");
    target.tvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'"), R.id.tvMsg, "field 'tvMsg'");
    // llChoice has package access rather than protected, which still lets this binder in the same
    // package assign it.
    target.llChoice = finder.castView((View) finder.findRequiredView(source, R.id.llChoice, "field 'llChoice'"), R.id.llChoice, "field 'llChoice'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.imgContent = finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
    target.llContentFile = finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
    target.imgContentFile = finder.castView((View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'"), R.id.imgContentFile, "field 'imgContentFile'");
  }

  /**
   * Clears all fifteen references so the question view drops its child views once
   * ButterKnife.unbind is called.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;
    target.tvH = null;
    target.tvMsg = null;
    target.llChoice = null;
    target.llContent = null;
    target.imgContent = null;
    target.llContentFile = null;
    target.imgContentFile = null;
  }
}
