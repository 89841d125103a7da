/*
 * Connects SelectCourseActivity's view fields to the views in the inflated layout, wires the save
 * button's click, and later clears those fields again. bind looks up each id through the Finder in
 * source, casts it to the field's declared type and stores it on target. unbind nulls the same
 * fields. bind must run before the activity reads any of these fields, and after unbind they are
 * all null.
 */
package com.renletix.aixuebenstu.ui.selectcourse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded by SelectCourseActivity rather than fixed to it, so a subclass of the activity can
 * be bound with the same field wiring.
 */
public class SelectCourseActivity$$ViewBinder<T extends SelectCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair looks a view up and casts it before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so a layout missing
    // any of these ids stops binding here. The quoted text names the field that needed the view,
    // for that failure message.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView converts the found view to the field's type through generics, so a layout widget
    // whose type does not match the field's type fails at this point.
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvMode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tvMode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.llMode1, "field 'llMode1'");
    target.llMode1 = finder.castView(view, R.id.llMode1, "field 'llMode1'");
    view = finder.findRequiredView(source, R.id.llMode2, "field 'llMode2'");
    target.llMode2 = finder.castView(view, R.id.llMode2, "field 'llMode2'");
    // The twelve checkboxes form two groups of six, suffixed 1 and 2, which SelectCourseActivity
    // maps onto the same six subject indices.
    view = finder.findRequiredView(source, R.id.cbWl1, "field 'cbWl1'");
    target.cbWl1 = finder.castView(view, R.id.cbWl1, "field 'cbWl1'");
    view = finder.findRequiredView(source, R.id.cbHx1, "field 'cbHx1'");
    target.cbHx1 = finder.castView(view, R.id.cbHx1, "field 'cbHx1'");
    view = finder.findRequiredView(source, R.id.cbSw1, "field 'cbSw1'");
    target.cbSw1 = finder.castView(view, R.id.cbSw1, "field 'cbSw1'");
    view = finder.findRequiredView(source, R.id.cbLs1, "field 'cbLs1'");
    target.cbLs1 = finder.castView(view, R.id.cbLs1, "field 'cbLs1'");
    view = finder.findRequiredView(source, R.id.cbDl1, "field 'cbDl1'");
    target.cbDl1 = finder.castView(view, R.id.cbDl1, "field 'cbDl1'");
    view = finder.findRequiredView(source, R.id.cbZz1, "field 'cbZz1'");
    target.cbZz1 = finder.castView(view, R.id.cbZz1, "field 'cbZz1'");
    view = finder.findRequiredView(source, R.id.cbWl2, "field 'cbWl2'");
    target.cbWl2 = finder.castView(view, R.id.cbWl2, "field 'cbWl2'");
    view = finder.findRequiredView(source, R.id.cbHx2, "field 'cbHx2'");
    target.cbHx2 = finder.castView(view, R.id.cbHx2, "field 'cbHx2'");
    view = finder.findRequiredView(source, R.id.cbSw2, "field 'cbSw2'");
    target.cbSw2 = finder.castView(view, R.id.cbSw2, "field 'cbSw2'");
    view = finder.findRequiredView(source, R.id.cbLs2, "field 'cbLs2'");
    target.cbLs2 = finder.castView(view, R.id.cbLs2, "field 'cbLs2'");
    view = finder.findRequiredView(source, R.id.cbDl2, "field 'cbDl2'");
    target.cbDl2 = finder.castView(view, R.id.cbDl2, "field 'cbDl2'");
    view = finder.findRequiredView(source, R.id.cbZz2, "field 'cbZz2'");
    target.cbZz2 = finder.castView(view, R.id.cbZz2, "field 'cbZz2'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    view = finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.llSelect, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.llSubjectView, "field 'llSubjectView'");
    target.llSubjectView = finder.castView(view, R.id.llSubjectView, "field 'llSubjectView'");
    // tvSave is looked up only to attach its listener and is never stored in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'OnClick'");
    // DebouncingOnClickListener filters out repeated rapid clicks, so a quick double tap on save
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through so that OnClick can switch on its id.
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so the target stops holding the views. The
    // click listener stays attached to the tvSave view itself.
    target.tvName = null;
    target.tvDate = null;
    target.tvMode = null;
    target.tvDescribe = null;
    target.llMode1 = null;
    target.llMode2 = null;
    target.cbWl1 = null;
    target.cbHx1 = null;
    target.cbSw1 = null;
    target.cbLs1 = null;
    target.cbDl1 = null;
    target.cbZz1 = null;
    target.cbWl2 = null;
    target.cbHx2 = null;
    target.cbSw2 = null;
    target.cbLs2 = null;
    target.cbDl2 = null;
    target.cbZz2 = null;
    target.llDescribe = null;
    target.llSelect = null;
    target.llDetail = null;
    target.llSubjectView = null;
  }
}
