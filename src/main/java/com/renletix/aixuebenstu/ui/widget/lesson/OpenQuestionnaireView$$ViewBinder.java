/*
 * Binds the four widget fields of an OpenQuestionnaireView to views looked up by id, and throws if
 * an id is missing or the view has the wrong type. unbind nulls the same four fields, so the view
 * no longer holds those references.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OpenQuestionnaireView$$ViewBinder<T extends OpenQuestionnaireView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.etContent = null;
    target.ivPicture = null;
  }
}
