/*
 * Binds CertificateOfMeritListActivity's views: bind finds the required gridView, refreshLayout
 * and llEmpty in source and stores them on the target, and unbind sets all three back to null. The
 * list screen's onFinish checks for that null before finishing the refresh layout.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class CertificateOfMeritListActivity$$ViewBinder<T extends CertificateOfMeritListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
