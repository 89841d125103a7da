/*
 * Connects the ScoreStuMarkAdapter row holder to its three views: bind finds each view by id in
 * the source, casts it to the holder field's type and stores it, and unbind clears the same
 * fields.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScoreStuMarkAdapter$ViewHolder$$ViewBinder<T extends ScoreStuMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the row layout lacks this id, so
    // the layout and the holder must keep the same ids.
    target.tvTypeName = finder.castView((View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'"), R.id.tvTypeName, "field 'tvTypeName'");
    target.tvItemName = finder.castView((View) finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'"), R.id.tvItemName, "field 'tvItemName'");
    target.cbScore = finder.castView((View) finder.findRequiredView(source, R.id.cbScore, "field 'cbScore'"), R.id.cbScore, "field 'cbScore'");
  }

  @Override public void unbind(T target) {
    target.tvTypeName = null;
    target.tvItemName = null;
    target.cbScore = null;
  }
}
