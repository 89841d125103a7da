/*
 * Connects the five TextView fields of the video list row holder to the views with matching ids in
 * a row, and clears them again in unbind.
 */
package com.renletix.aixuebenstu.adapter.taskvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskVideoListAdapter$ViewHolder$$ViewBinder<T extends TaskVideoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails with an error naming the field when the id is missing under source or the
    // view is not a TextView.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.tvDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
    target.tvStarCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStarCount, "field 'tvStarCount'"), R.id.tvStarCount, "field 'tvStarCount'");
    target.tvGo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGo, "field 'tvGo'"), R.id.tvGo, "field 'tvGo'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDescribe = null;
    target.tvStarCount = null;
    target.tvGo = null;
  }
}
