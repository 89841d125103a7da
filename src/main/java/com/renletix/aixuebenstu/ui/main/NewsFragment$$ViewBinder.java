/*
 * Connects NewsFragment's five view fields to its layout through ButterKnife. bind finds each id
 * in the given source and casts it to the field's type, and unbind clears the same fields. Binding
 * must happen after the layout exists and before any code reads these fields.
 */
package com.renletix.aixuebenstu.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.llNews, "field 'llNews'");
    target.llNews = finder.castView(view, R.id.llNews, "field 'llNews'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  /**
   * Nulls every field that bind set, so any later call on these views throws NullPointerException
   * instead of reaching a detached view.
   */
  @Override
  public void unbind(T target) {
    target.llTab = null;
    target.mContentViewPager = null;
    target.llNews = null;
    target.llEmpty = null;
    target.tvTip = null;
  }
}
