/*
 * Connects the activity's view fields to its layout and sends taps on the search button to the
 * activity's onClick. bind looks up each required view by id, casts it to the field's type and
 * stores it on the target, then attaches the click listener. unbind sets the same seven fields
 * back to null.
 */
package com.renletix.aixuebenstu.ui.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class TeacherOnDutyListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.oa.TeacherOnDutyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in source, and castView
    // checks the widget type, so a layout without etSearch, or with another widget type under that
    // id, stops binding here.
    view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = (View) finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = (Spinner) finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = (View) finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerGrade = (Spinner) finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
    view = (View) finder.findRequiredView(source, R.id.spinnerStatus, "field 'spinnerStatus'");
    target.spinnerStatus = (Spinner) finder.castView(view, R.id.spinnerStatus, "field 'spinnerStatus'");
    // The list is looked up under R.id.listView but stored in ptrListView, so renaming either the
    // id or the field means keeping this pair in step.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = (View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the click listener set on btnSearch stays on that view.
    target.etSearch = null;
    target.spinnerSubject = null;
    target.spinnerGrade = null;
    target.spinnerStatus = null;
    target.ptrListView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
