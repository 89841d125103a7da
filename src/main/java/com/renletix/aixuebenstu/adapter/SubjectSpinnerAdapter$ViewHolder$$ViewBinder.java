/*
 * Binds the single tvSubject TextView of a SubjectSpinnerAdapter.ViewHolder when ButterKnife.bind
 * runs in the holder's constructor, and nulls it on unbind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SubjectSpinnerAdapter$ViewHolder$$ViewBinder<T extends SubjectSpinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // Fails with the quoted description if the inflated layout has no tvSubject view.
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
  }

  @Override public void unbind(T target) {
    target.tvSubject = null;
  }
}
