/*
 * Binds PointLevelActivity's list and empty-state views by id into its fields, casting each one to
 * its declared type. unbind sets both fields back to null.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PointLevelActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.shop.PointLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that still touches listView or llEmpty would see null.
    target.listView = null;
    target.llEmpty = null;
  }
}
