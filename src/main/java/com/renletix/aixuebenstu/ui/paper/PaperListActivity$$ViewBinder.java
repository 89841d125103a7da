/*
 * Connects PaperListActivity's view fields and its click handler to views in the layout. bind
 * looks up each id in source, casts the view to the field's type, stores it on the target, and
 * attaches click listeners that all call the target's single onClick(View). unbind sets the same
 * twenty view fields back to null. bind needs the layout to hold every listed id, because each
 * lookup is a required one.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded to PaperListActivity so the binder can write the activity's package-visible fields
 * directly.
 */
public class PaperListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.paper.PaperListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field in
    // that error, so a renamed layout id shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
    // castView casts to the declared type of the field being assigned. A widget of the wrong class
    // in the layout fails here, with the same field description in the error.
    target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.llOption, "field 'llOption'");
    target.llOption = finder.castView(view, R.id.llOption, "field 'llOption'");
    // llShowOption is the only view that is both stored in a field and clickable, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.llShowOption, "field 'llShowOption' and method 'onClick'");
    target.llShowOption = finder.castView(view, R.id.llShowOption, "field 'llShowOption'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same target.onClick, which tells the views
        // apart by v.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    target.llShowOptionImg = finder.castView(view, R.id.llShowOptionImg, "field 'llShowOptionImg'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
    target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
    target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.cbStatus1, "field 'cbStatus1'");
    target.cbStatus1 = finder.castView(view, R.id.cbStatus1, "field 'cbStatus1'");
    view = finder.findRequiredView(source, R.id.cbStatus2, "field 'cbStatus2'");
    target.cbStatus2 = finder.castView(view, R.id.cbStatus2, "field 'cbStatus2'");
    view = finder.findRequiredView(source, R.id.cbStatus3, "field 'cbStatus3'");
    target.cbStatus3 = finder.castView(view, R.id.cbStatus3, "field 'cbStatus3'");
    view = finder.findRequiredView(source, R.id.cbStatus4, "field 'cbStatus4'");
    target.cbStatus4 = finder.castView(view, R.id.cbStatus4, "field 'cbStatus4'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.flFolder, "field 'flFolder'");
    target.flFolder = finder.castView(view, R.id.flFolder, "field 'flFolder'");
    view = finder.findRequiredView(source, R.id.tvSchoolError, "field 'tvSchoolError'");
    target.tvSchoolError = finder.castView(view, R.id.tvSchoolError, "field 'tvSchoolError'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvOffline, "field 'tvOffline'");
    target.tvOffline = finder.castView(view, R.id.tvOffline, "field 'tvOffline'");
    // From here on the views (search through llOffline) are bound only for clicks and kept in no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llError, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFavorite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSchoolError, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOffline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llSubject = null;
    target.llGroup = null;
    target.llOption = null;
    target.llShowOption = null;
    target.llShowOptionImg = null;
    target.listview = null;
    target.refreshLayout = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.etKey = null;
    target.cbStatus1 = null;
    target.cbStatus2 = null;
    target.cbStatus3 = null;
    target.cbStatus4 = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.flFolder = null;
    target.tvSchoolError = null;
    target.tvError = null;
    target.tvOffline = null;
  }
}
