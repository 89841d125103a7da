/*
 * Binds the one scoreitem view of a ScoreDetaileGridAdapter cell to its holder field, failing if
 * the id is absent, and sets it back to null on unbind.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScoreDetaileGridAdapter$ViewHolder$$ViewBinder<T extends ScoreDetaileGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreitem, "field 'scoreitem'");
    target.scoreitem = finder.castView(view, R.id.scoreitem, "field 'scoreitem'");
  }

  @Override public void unbind(T target) {
    target.scoreitem = null;
  }
}
