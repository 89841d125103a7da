/*
 * Binds SelectPictureActivity's one gridView field to the view with that ID, failing in
 * findRequiredView if the layout lacks it, and nulls the field again in unbind.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SelectPictureActivity$$ViewBinder<T extends SelectPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
  }
}
