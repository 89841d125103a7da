/*
 * Attaches ChoiceQuestionnaireView's four widget fields to views in its layout. bind looks each
 * one up by id in the source view and casts it to the field's type, and ButterKnife fails if an id
 * is missing. unbind sets the same fields back to null.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ChoiceQuestionnaireView$$ViewBinder<T extends com.renletix.aixuebenstu.ui.widget.lesson.ChoiceQuestionnaireView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup has to succeed before the view's initView sets any text, since it writes to
    // these fields straight away.
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.llItem = finder.castView((View) finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
    target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'"), R.id.ivPicture, "field 'ivPicture'");
  }

  /**
   * After unbind, any later call that touches these fields on the view will get null.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
  }
}
