/*
 * Binds each widget field of ClassSpaceAdapter.ViewHolder to its view in an inflated list row, and
 * releases those fields again. bind looks up every id in source through the finder, which fails
 * with the given field description if a view is missing. It then casts the view to the field's
 * type. unbind clears the same seven fields so the holder stops referencing the row's views.
 */
package com.renletix.aixuebenstu.adapter.classspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

public class ClassSpaceAdapter$ViewHolder$$ViewBinder<T extends ClassSpaceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when this id is absent from
    // source, so it should name the field being bound.
    view = (View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (RoundImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'");
    target.tvWatchCount = (TextView) finder.castView(view, R.id.tvWatchCount, "field 'tvWatchCount'");
    view = (View) finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = (ImageView) finder.castView(view, R.id.imgNews, "field 'imgNews'");
  }

  /**
   * Must clear exactly the fields bind assigns, so a field added to or removed from one method
   * needs the same change in the other.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvWatchCount = null;
    target.imgNews = null;
  }
}
