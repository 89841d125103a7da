/*
 * Looks up the required view with id content in the source and stores it in the target's content
 * field. unbind sets that field back to null.
 */
package com.renletix.aixuebenstu.ui.news.fregment;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NewsContentFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.news.fregment.NewsContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
  }
}
