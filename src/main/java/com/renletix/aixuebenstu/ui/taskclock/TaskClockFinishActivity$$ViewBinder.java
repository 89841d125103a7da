/*
 * Connects the views of a TaskClockFinishActivity to its fields and sends taps on its previous and
 * next arrows to its onClick. bind looks up each view by id in source and casts it to the field's
 * type, and unbind clears the same six fields.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class TaskClockFinishActivity$$ViewBinder<T extends TaskClockFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is not in the layout, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so a
    // quick double tap starts only one period reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners stay attached to the views
    // themselves.
    target.listView = null;
    target.llEmpty = null;
    target.tvDate = null;
    target.imgPre = null;
    target.imgNext = null;
    target.mTabControlView = null;
  }
}
