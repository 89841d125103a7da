/*
 * Binds EvaluateSchoolClassDialog's views through ButterKnife. bind finds each id in the source
 * view, casts it and stores it in the dialog's field, and sends clicks on the text-evaluate view
 * and the close image to the dialog's onClick. unbind sets the four fields back to null. Every
 * lookup is required, so a layout that lacks one of these ids fails during bind with the quoted
 * description.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class EvaluateSchoolClassDialog$$ViewBinder<T extends EvaluateSchoolClassDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
    target.mTabSegment = (TabSegment) finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = (ViewPager) finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTextEvaluate, "field 'tvTextEvaluate' and method 'onClick'");
    target.tvTextEvaluate = (TextView) finder.castView(view, R.id.tvTextEvaluate, "field 'tvTextEvaluate'");
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close image gets only a click listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on the views.
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.tvTitle = null;
    target.tvTextEvaluate = null;
  }
}
