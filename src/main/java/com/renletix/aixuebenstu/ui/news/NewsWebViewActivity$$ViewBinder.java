/*
 * Fills the activity's view fields and click handlers from its layout after the parent binder has
 * done its own part, and unbind reverses the field assignments. Both click targets route to the
 * activity's single onClick method, which tells them apart by view id.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.WebViewActivity$$ViewBinder;

public class NewsWebViewActivity$$ViewBinder<T extends NewsWebViewActivity> extends WebViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id in the layout breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on send posts once.
    view = finder.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.webView = null;
    target.llComment = null;
    target.llFile = null;
    target.tfFile = null;
    target.etComment = null;
  }
}
