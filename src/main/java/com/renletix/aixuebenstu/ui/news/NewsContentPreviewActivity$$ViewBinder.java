/*
 * Wires the preview screen's web view into the activity: bind finds the view with id content,
 * requires it to exist, casts it and stores it in webView, and unbind clears that field.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NewsContentPreviewActivity$$ViewBinder<T extends NewsContentPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'webView'");
    target.webView = finder.castView(view, R.id.content, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
