/*
 * Finds the icon and name views in a document grid cell and stores them on a
 * DocumentGridAdapter.ViewHolder; unbind nulls both so the holder no longer refers to the views.
 */
package com.renletix.aixuebenstu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

// Generated code from Butter Knife. Do not modify!
public class DocumentGridAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebenstu.adapter.DocumentGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding with an error naming the field if the id is absent.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.tvName = null;
  }
}
