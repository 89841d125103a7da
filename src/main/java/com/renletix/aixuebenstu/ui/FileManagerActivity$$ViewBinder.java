/*
 * Stores the required listView from the layout source in FileManagerActivity's field on bind, and
 * clears that field again on unbind.
 */
package com.renletix.aixuebenstu.ui;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class FileManagerActivity$$ViewBinder<T extends FileManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
