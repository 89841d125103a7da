/*
 * Fills the twelve view fields of a BookApplyAdapter row holder from a row view, and clears them
 * again. The fields are two ImageViews, eight TextViews and two LinearLayouts that group the take
 * and return details. bind looks each field up by its id and casts it to the field's type. unbind
 * nulls the same twelve fields, so the holder stops referring to the row's views.
 */
package com.renletix.aixuebenstu.adapter.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class BookApplyAdapter$ViewHolder$$ViewBinder<T extends BookApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in a fixed order, and each lookup fails if its id is missing from source.
   * The view being missing stops binding at that field, so the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tvTake, "field 'tvTake'");
    target.tvTake = finder.castView(view, R.id.tvTake, "field 'tvTake'");
    view = finder.findRequiredView(source, R.id.tvReadTime, "field 'tvReadTime'");
    target.tvReadTime = finder.castView(view, R.id.tvReadTime, "field 'tvReadTime'");
    view = finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tvReturn, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tvTimeOut, "field 'tvTimeOut'");
    target.tvTimeOut = finder.castView(view, R.id.tvTimeOut, "field 'tvTimeOut'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.llTake, "field 'llTake'");
    target.llTake = finder.castView(view, R.id.llTake, "field 'llTake'");
    view = finder.findRequiredView(source, R.id.llReturn, "field 'llReturn'");
    target.llReturn = finder.castView(view, R.id.llReturn, "field 'llReturn'");
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
  }

  /**
   * Clears exactly the fields bind set; no listeners or view state are reset here.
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
    target.ivCancel = null;
  }
}
