/*
 * Wires FindGroupActivity's view fields to views in the inflated layout, and hooks the search
 * button to the activity's onClick. bind looks up each view by resource id, fails if one is
 * missing, casts it to the field's type and assigns it. unbind clears the same seven fields so the
 * activity no longer holds the views.
 */
package com.renletix.aixuebenstu.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class FindGroupActivity$$ViewBinder<T extends FindGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted string only describes
    // the field in that error.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'");
    target.spinnerGrade = finder.castView(view, R.id.spinnerGrade, "field 'spinnerGrade'");
    view = finder.findRequiredView(source, R.id.etTeacher, "field 'etTeacher'");
    target.etTeacher = finder.castView(view, R.id.etTeacher, "field 'etTeacher'");
    view = finder.findRequiredView(source, R.id.etGroup, "field 'etGroup'");
    target.etGroup = finder.castView(view, R.id.etGroup, "field 'etGroup'");
    // The field named ptrlistView is bound from R.id.listView, so the layout must declare the
    // pull-to-refresh list under that id.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    // The debouncing listener ignores taps that follow too quickly, so a double tap does not start
    // two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.spinner = null;
    target.spinnerGrade = null;
    target.etTeacher = null;
    target.etGroup = null;
    target.ptrlistView = null;
    target.pageTv = null;
    target.llEmpty = null;
  }
}
