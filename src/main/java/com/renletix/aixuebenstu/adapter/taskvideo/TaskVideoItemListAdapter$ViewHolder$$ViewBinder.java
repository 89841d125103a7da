/*
 * Connects each field of the video item row holder to its view in an inflated row. bind looks up
 * every view by id and casts it to the field's type, and unbind sets all six fields back to null.
 * ButterKnife.bind on a TaskVideoItemListAdapter.ViewHolder reaches this binder, so every id here
 * must exist in the row layout.
 */
package com.renletix.aixuebenstu.adapter.taskvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskVideoItemListAdapter$ViewHolder$$ViewBinder<T extends TaskVideoItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent under source.
    // castView fails the same way when the view is not a TextView.
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.ivStar1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivStar1, "field 'ivStar1'"), R.id.ivStar1, "field 'ivStar1'");
    target.ivStar2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivStar2, "field 'ivStar2'"), R.id.ivStar2, "field 'ivStar2'");
    target.ivStar3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivStar3, "field 'ivStar3'"), R.id.ivStar3, "field 'ivStar3'");
    target.ivLock = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivLock, "field 'ivLock'"), R.id.ivLock, "field 'ivLock'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivLock = null;
  }
}
