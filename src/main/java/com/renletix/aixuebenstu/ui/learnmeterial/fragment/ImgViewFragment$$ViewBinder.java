/*
 * Binds ImgViewFragment's single ivImg field to the ivImg view in the inflated layout, failing if
 * that id is missing, and clears the field again in unbind.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ImgViewFragment$$ViewBinder<T extends ImgViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
  }

  @Override
  public void unbind(T target) {
    target.ivImg = null;
  }
}
