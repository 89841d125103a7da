/*
 * Fills the three view fields of a SubjectGridAdapter.ViewHolder from an item view and clears them
 * again; ButterKnife.bind in the holder's constructor reaches bind, and unbind drops the view
 * references.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SubjectGridAdapter$ViewHolder$$ViewBinder<T extends SubjectGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // findRequiredView fails with the quoted field description when the layout lacks this ID, and
    // castView then converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");

    view = finder.findRequiredView(source, R.id.imgSubject, "field 'imgSubject'");
    target.imgSubject = finder.castView(view, R.id.imgSubject, "field 'imgSubject'");

    view = finder.findRequiredView(source, R.id.tvFlag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tvFlag, "field 'tvFlag'");
  }

  @Override public void unbind(T target) {
    target.tvSubject = null;
    target.imgSubject = null;
    target.tvFlag = null;
  }
}
