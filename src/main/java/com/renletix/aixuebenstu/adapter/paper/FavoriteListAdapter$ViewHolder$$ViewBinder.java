/*
 * Binds the five views of a favorite row to a FavoriteListAdapter.ViewHolder and clears them
 * again. bind finds each view by id in the source through ButterKnife's Finder and casts it to the
 * field's type. unbind sets the same five fields back to null, so the holder stops referring to
 * the row's views.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class FavoriteListAdapter$ViewHolder$$ViewBinder<T extends FavoriteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing, so the row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'tvPaperName'");
    target.tvPaperName = finder.castView(view, R.id.tvPapername, "field 'tvPaperName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
  }

  @Override public void unbind(T target) {
    target.tvPaperName = null;
    target.tvNumber = null;
    target.tvSubject = null;
    target.tvDate = null;
    target.llCancel = null;
  }
}
