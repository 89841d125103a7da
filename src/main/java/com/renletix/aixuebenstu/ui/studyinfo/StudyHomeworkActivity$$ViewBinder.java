/*
 * Connects StudyHomeworkActivity's view fields and click handling to its inflated layout. bind
 * looks up each of the eight views by id, casts it to the field's declared type and stores it on
 * the target. It then puts a debouncing click listener on five more ids, each forwarding to the
 * target's single onClick, which tells them apart by view id. unbind clears the eight fields again
 * but leaves the click listeners in place.
 */
package com.renletix.aixuebenstu.ui.studyinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

/**
 * T is bounded by StudyHomeworkActivity, so the binder can write the package-private fields
 * declared there directly.
 */
public class StudyHomeworkActivity$$ViewBinder<T extends StudyHomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout and names the member from the
    // description string, so a missing view fails at bind time instead of showing up later as a
    // null field.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView casts to the field's declared type, so a layout view of another type also fails
    // here with the same description.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.spinnerSubject, "field 'spinnerSubject'");
    target.spinnerSubject = finder.castView(view, R.id.spinnerSubject, "field 'spinnerSubject'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // double tap cannot start two searches or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight bound fields are reset; the activity checks refreshLayout for null so that
    // request answers arriving after this skip it.
    target.listview = null;
    target.refreshLayout = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.llTab = null;
    target.etKey = null;
    target.spinnerSubject = null;
    target.tvTitle = null;
  }
}
