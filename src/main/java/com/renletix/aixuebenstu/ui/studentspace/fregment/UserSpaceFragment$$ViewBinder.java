/*
 * Binds the user-space fragment's list, refresh container, page indicator and empty-state views
 * from the inflated layout into the fragment's fields. It clears those fields again on unbind.
 */
package com.renletix.aixuebenstu.ui.studentspace.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class UserSpaceFragment$$ViewBinder<T extends UserSpaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name if the layout lacks the id. castView then
    // converts the view to the field's declared type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.pageTv = finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
    target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment's view fields are null, so its async callbacks must null-check
    // them before use.
    target.listview = null;
    target.refreshLayout = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
