/*
 * Binds the thirteen view fields of a CheckApplyAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each id with findRequiredView, which demands that the view exist, then
 * castView converts it to the field's declared type. unbind sets every field back to null.
 */
package com.renletix.aixuebenstu.adapter.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class CheckApplyAdapter$ViewHolder$$ViewBinder<T extends CheckApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for each lookup. Each pair of calls passes the same id and a
   * field description, so a lookup or cast failure can name the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (ImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = (View) finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view = (View) finder.findRequiredView(source, R.id.tvTake, "field 'tvTake'");
    target.tvTake = (TextView) finder.castView(view, R.id.tvTake, "field 'tvTake'");
    view = (View) finder.findRequiredView(source, R.id.tvReadTime, "field 'tvReadTime'");
    target.tvReadTime = (TextView) finder.castView(view, R.id.tvReadTime, "field 'tvReadTime'");
    view = (View) finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
    target.tvReturn = (TextView) finder.castView(view, R.id.tvReturn, "field 'tvReturn'");
    view = (View) finder.findRequiredView(source, R.id.tvTimeOut, "field 'tvTimeOut'");
    target.tvTimeOut = (TextView) finder.castView(view, R.id.tvTimeOut, "field 'tvTimeOut'");
    view = (View) finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tvState, "field 'tvState'");
    // llTake and llReturn are cast to LinearLayout, while the other fields apart from imgPhoto are
    // TextViews, so the layout must use LinearLayout containers for those two ids or the cast
    // fails.
    view = (View) finder.findRequiredView(source, R.id.llTake, "field 'llTake'");
    target.llTake = (LinearLayout) finder.castView(view, R.id.llTake, "field 'llTake'");
    view = (View) finder.findRequiredView(source, R.id.llReturn, "field 'llReturn'");
    target.llReturn = (LinearLayout) finder.castView(view, R.id.llReturn, "field 'llReturn'");
    view = (View) finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree'");
    target.tvAgree = (TextView) finder.castView(view, R.id.tvAgree, "field 'tvAgree'");
    view = (View) finder.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse'");
    target.tvRefuse = (TextView) finder.castView(view, R.id.tvRefuse, "field 'tvRefuse'");
  }

  /**
   * Nulls exactly the fields that bind assigns, in the same order. A field added to bind needs a
   * matching line here, or the holder keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.tvCheck = null;
    target.tvTake = null;
    target.tvReadTime = null;
    target.tvReturn = null;
    target.tvTimeOut = null;
    target.tvState = null;
    target.llTake = null;
    target.llReturn = null;
    target.tvAgree = null;
    target.tvRefuse = null;
  }
}
