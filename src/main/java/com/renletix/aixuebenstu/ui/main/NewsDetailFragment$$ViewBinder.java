/*
 * Binds NewsDetailFragment's five view fields through ButterKnife. bind looks up each id in source
 * and casts it to the field's type, failing with the quoted field name if an id is missing. unbind
 * sets all five back to null, which is why the fragment's callbacks test pageTv, llEmpty and
 * refreshLayout for null.
 */
package com.renletix.aixuebenstu.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NewsDetailFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.main.NewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCategory, "field 'lvCategory'");
    target.lvCategory = finder.castView(view, R.id.lvCategory, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The layout id page_tv maps to the field pageTv. The description string carries the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.lvCategory = null;
    target.listview = null;
    target.refreshLayout = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
