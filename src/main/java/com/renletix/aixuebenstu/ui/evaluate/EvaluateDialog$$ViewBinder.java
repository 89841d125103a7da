/*
 * Connects an EvaluateDialog's layout to its fields and click handling. It finds the tab bar, the
 * page pager, the single-student text and the tag text, and stores them in the dialog's fields.
 * Four views send taps to the dialog's onClick: the student text, the close icon, the
 * text-evaluation button and the tag row. The last three are found only to attach listeners and
 * are never stored. Every lookup is required, so a layout missing any of these ids fails at bind
 * time.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class EvaluateDialog$$ViewBinder<T extends EvaluateDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    // This view is both stored and clickable, so one lookup serves both the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
    target.tvStudent = finder.castView(view, R.id.tvStudent, "field 'tvStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    // The close icon, the text-evaluation button and the tag row are handled only through onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTextEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.tvStudent = null;
    target.tvTag = null;
  }
}
