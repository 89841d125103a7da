/*
 * Binds the webView field of a WebViewActivity to the required view with id webView when bind
 * runs, and sets that field back to null when unbind runs.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
