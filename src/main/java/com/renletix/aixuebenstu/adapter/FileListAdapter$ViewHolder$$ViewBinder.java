/*
 * Fills the four view fields of FileListAdapter.ViewHolder from a row view through ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class FileListAdapter$ViewHolder$$ViewBinder<T extends FileListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must hold all four ids; castView then assigns
    // each view as the field's declared type, ImageView or TextView.
    view = finder.findRequiredView(source, R.id.fileIcon, "field 'fileIcon'");
    target.fileIcon = finder.castView(view, R.id.fileIcon, "field 'fileIcon'");
    view = finder.findRequiredView(source, R.id.fileName, "field 'fileName'");
    target.fileName = finder.castView(view, R.id.fileName, "field 'fileName'");
    view = finder.findRequiredView(source, R.id.fileDesc, "field 'fileDesc'");
    target.fileDesc = finder.castView(view, R.id.fileDesc, "field 'fileDesc'");
    view = finder.findRequiredView(source, R.id.isSelected, "field 'isSelected'");
    target.isSelected = finder.castView(view, R.id.isSelected, "field 'isSelected'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.fileIcon = null;
    target.fileName = null;
    target.fileDesc = null;
    target.isSelected = null;
  }
}
