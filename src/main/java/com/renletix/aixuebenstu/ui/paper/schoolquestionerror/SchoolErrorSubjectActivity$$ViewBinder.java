/*
 * Connects the activity's six view fields to views found by id in the source, and gives three
 * views debounced click listeners: llCenter, llLeft and llRight. All three listeners forward to
 * the activity's single onClick, which branches on the view id. unbind clears only the six stored
 * fields, because llLeft and llRight are looked up for their listeners and never kept.
 */
package com.renletix.aixuebenstu.ui.paper.schoolquestionerror;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SchoolErrorSubjectActivity$$ViewBinder<T extends SchoolErrorSubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in ButterKnife's error message if the id is missing, since
    // findRequiredView fails rather than returning null.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
    // This lookup serves both the field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llGrade, "field 'llGrade'");
    target.llGrade = finder.castView(view, R.id.llGrade, "field 'llGrade'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // llLeft has no field in the activity; the view reference lives only in its listener.
    view = finder.findRequiredView(source, R.id.llLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgArrow = null;
    target.llCenter = null;
    target.gridView = null;
    target.llGrade = null;
    target.listView = null;
  }
}
