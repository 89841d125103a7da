/*
 * Connects TaskListActivity to its layout. bind looks up sixteen views by resource id and stores
 * each in the matching activity field. It also attaches click handlers to five views, and every
 * handler forwards to the activity's single onClick(View) switch. unbind clears the same sixteen
 * fields. Binding needs the layout to be in place already, and the activity's view fields stay
 * null until it has run.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The generic bound lets one binder serve TaskListActivity or any subclass, because it only
 * touches fields and the onClick method that the target inherits.
 */
public class TaskListActivity$$ViewBinder<T extends TaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each value is cast into its field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in the error. A layout missing any of these ids therefore fails here instead of leaving a
    // null field to fail later.
    view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
    // castView casts to the field's declared type, LinearLayout here, and its message names the
    // field if the view turns out to be of another type.
    target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.llOption, "field 'llOption'");
    target.llOption = finder.castView(view, R.id.llOption, "field 'llOption'");
    // This view is both stored and made clickable, so the lookup message names both uses.
    view = finder.findRequiredView(source, R.id.llShowOption, "field 'llShowOption' and method 'onClick'");
    target.llShowOption = finder.castView(view, R.id.llShowOption, "field 'llShowOption'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // fast double tap on the option toggle flips the panel once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // Every handler passes the clicked view on, so the activity tells the five click sources
        // apart by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    target.llShowOptionImg = finder.castView(view, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.flFolder, "field 'flFolder'");
    target.flFolder = finder.castView(view, R.id.flFolder, "field 'flFolder'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.tvTaskReciteCount, "field 'tvTaskReciteCount'");
    target.tvTaskReciteCount = finder.castView(view, R.id.tvTaskReciteCount, "field 'tvTaskReciteCount'");
    view = finder.findRequiredView(source, R.id.tvTaskVideoCount, "field 'tvTaskVideoCount'");
    target.tvTaskVideoCount = finder.castView(view, R.id.tvTaskVideoCount, "field 'tvTaskVideoCount'");
    view = finder.findRequiredView(source, R.id.tvTaskClockCount, "field 'tvTaskClockCount'");
    target.tvTaskClockCount = finder.castView(view, R.id.tvTaskClockCount, "field 'tvTaskClockCount'");
    // The search button and the three shortcut rows below are only clicked, never stored. No field
    // is set for them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTaskRecite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTaskVideo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTaskClock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this runs, every one of these sixteen fields reads null, so the activity must not
    // touch its views once unbound.
    target.llSubject = null;
    target.llGroup = null;
    target.llOption = null;
    target.llShowOption = null;
    target.llShowOptionImg = null;
    target.llSearch = null;
    target.listview = null;
    target.refreshLayout = null;
    target.flFolder = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.llTab = null;
    target.etKey = null;
    target.tvTaskReciteCount = null;
    target.tvTaskVideoCount = null;
    target.tvTaskClockCount = null;
  }
}
