/*
 * Binds a MindMapFragment's webView and tvName fields to the layout views with the same ids. Both
 * lookups are required, and unbind sets both fields back to null.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class MindMapFragment$$ViewBinder<T extends MindMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tvName = null;
  }
}
