/*
 * Binds the two TextView fields of a SubjectListAdapter.ViewHolder when ButterKnife.bind runs in
 * the holder's constructor, and nulls them on unbind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SubjectListAdapter$ViewHolder$$ViewBinder<T extends SubjectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // Each lookup fails with the quoted field description if the row layout lacks that ID.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");

    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
  }
}
