/*
 * Connects the activity's four view fields to the views found in the given source, and sends
 * clicks on the previous and next images to the activity's onClick. unbind clears the same four
 * fields so the activity no longer holds those views after teardown.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class TimetableStuMarkActivity$$ViewBinder<T extends TimetableStuMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the source has no view with that id, so
    // the layout must contain all four ids.
    target.tabTimetable = (TableLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabTimetable, "field 'tabTimetable'"), R.id.tabTimetable, "field 'tabTimetable'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = (ImageView) finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // Debouncing filters rapid repeat clicks, so a quick double tap is less likely to move the
    // week range twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = (ImageView) finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabTimetable = null;
    target.tvTime = null;
    target.imgPre = null;
    target.imgNext = null;
  }
}
