/*
 * Binds the ten widget fields of a NumberQuestionnaireView to views found in its inflated layout,
 * and clears them again. bind looks up each view by resource id and casts it to the type of its
 * field, and unbind sets every one of those fields back to null. NumberQuestionnaireView reaches
 * this through ButterKnife.bind in initView, so its fields can be used only after that call.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NumberQuestionnaireView$$ViewBinder<T extends NumberQuestionnaireView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and castView throws when the view
    // found is not of the field's type. A layout that lacks any of these ten ids therefore cannot
    // be bound at all.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStartNumber, "field 'tvStartNumber'");
    target.tvStartNumber = finder.castView(view, R.id.tvStartNumber, "field 'tvStartNumber'");
    view = finder.findRequiredView(source, R.id.tvEndNumber, "field 'tvEndNumber'");
    target.tvEndNumber = finder.castView(view, R.id.tvEndNumber, "field 'tvEndNumber'");
    view = finder.findRequiredView(source, R.id.llOptionTxt, "field 'llOptionTxt'");
    target.llOptionTxt = finder.castView(view, R.id.llOptionTxt, "field 'llOptionTxt'");
    view = finder.findRequiredView(source, R.id.tvOptionTxt1, "field 'tvOptionTxt1'");
    target.tvOptionTxt1 = finder.castView(view, R.id.tvOptionTxt1, "field 'tvOptionTxt1'");
    view = finder.findRequiredView(source, R.id.tvOptionTxt2, "field 'tvOptionTxt2'");
    target.tvOptionTxt2 = finder.castView(view, R.id.tvOptionTxt2, "field 'tvOptionTxt2'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the target's references to the views, so any later use of them
    // throws NullPointerException until bind runs again.
    target.tvNumber = null;
    target.tvName = null;
    target.tvStartNumber = null;
    target.tvEndNumber = null;
    target.llOptionTxt = null;
    target.tvOptionTxt1 = null;
    target.tvOptionTxt2 = null;
    target.seekBar = null;
    target.etNumber = null;
    target.ivPicture = null;
  }
}
