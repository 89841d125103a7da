/*
 * Binds the four required views of UserSpaceActivity from the layout into its fields by id, and
 * unbind sets them back to null. Each findRequiredView call passes a description naming the field,
 * which is used to report a missing view, so a layout lacking any of these ids fails at bind time.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class UserSpaceActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.studentspace.UserSpaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    target.mContentViewPager = finder.castView(finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
    target.llNews = finder.castView(finder.findRequiredView(source, R.id.llNews, "field 'llNews'"), R.id.llNews, "field 'llNews'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.llTab = null;
    target.mContentViewPager = null;
    target.llNews = null;
    target.llEmpty = null;
  }
}
