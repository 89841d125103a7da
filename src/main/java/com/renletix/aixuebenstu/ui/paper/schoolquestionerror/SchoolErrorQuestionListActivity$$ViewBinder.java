/*
 * Wires the activity's view fields to its inflated layout and clears them again. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target.
 * unbind sets the same six fields back to null so the target no longer holds the views.
 */
package com.renletix.aixuebenstu.ui.paper.schoolquestionerror;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class SchoolErrorQuestionListActivity$$ViewBinder<T extends SchoolErrorQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The string argument names the field in the error raised when a required view is missing or
    // has the wrong type.
    target.llSubject = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'"), R.id.llSubject, "field 'llSubject'");
    target.flNode = (FrameLayout) finder.castView((View)finder.findRequiredView(source, R.id.flNode, "field 'flNode'"), R.id.flNode, "field 'flNode'");
    // The pull-to-refresh list field is bound from the listView id, not from an id matching its
    // own name.
    target.ptrListView = (PullToRefreshListView) finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'ptrListView'"), R.id.listView, "field 'ptrListView'");
    target.llEmpty = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.pageTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
    target.spinnerGrade = (Spinner) finder.castView((View)finder.findRequiredView(source, R.id.spinnerGrade, "field 'spinnerGrade'"), R.id.spinnerGrade, "field 'spinnerGrade'");
  }

  @Override
  public void unbind(T target) {
    target.llSubject = null;
    target.flNode = null;
    target.ptrListView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.spinnerGrade = null;
  }
}
