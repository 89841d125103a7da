/*
 * Attaches the grid and empty-state views of the group-mark list screen to its fields: bind looks
 * up each view by id, where ButterKnife's required lookup throws if it is absent, and casts it,
 * while unbind nulls both fields.
 */
package com.renletix.aixuebenstu.ui.lesson.test;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonTestGroupMarkActivity$$ViewBinder<T extends LessonTestGroupMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.llEmpty = null;
  }
}
