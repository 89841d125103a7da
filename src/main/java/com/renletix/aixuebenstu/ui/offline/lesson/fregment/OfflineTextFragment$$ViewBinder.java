/*
 * Attaches the single WebView field content of OfflineTextFragment by id, failing with the field
 * name if the layout lacks it, and clears that field on unbind.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineTextFragment$$ViewBinder<T extends OfflineTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
