/*
 * Binds the views of a UserSpaceManageActivity layout to its fields and forwards taps on two of
 * them to its onClick. bind looks up each required view in the source, casts it to the field's
 * type and assigns it. Two of those views also get click listeners that call target.onClick.
 * unbind later nulls the same five fields, so bind must run before the fields are used.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class UserSpaceManageActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.studentspace.UserSpaceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // missing view shows at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one is
    // handled, which damps repeated taps on the category picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets code that runs after unbind, such as a late network
    // callback, check for null instead of touching released views.
    target.stvCategory = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.listview = null;
    target.llAdd = null;
  }
}
