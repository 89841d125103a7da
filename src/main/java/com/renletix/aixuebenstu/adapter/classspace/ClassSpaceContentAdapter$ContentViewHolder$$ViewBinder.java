/*
 * Wires the ContentViewHolder fields of ClassSpaceContentAdapter to the views of a paragraph row.
 * bind finds each id in source, failing with the field description if one is missing, and casts it
 * to the field type. unbind sets the five fields back to null. Both methods must cover the same
 * set of fields.
 */
package com.renletix.aixuebenstu.adapter.classspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ClassSpaceContentAdapter$ContentViewHolder$$ViewBinder<T extends ClassSpaceContentAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = (ImageView) finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = (View) finder.findRequiredView(source, R.id.imgSrc, "field 'imgSrc'");
    target.imgSrc = (ImageView) finder.castView(view, R.id.imgSrc, "field 'imgSrc'");
    // llContent is bound as a LinearLayout, so the layout element with this id must be one, or
    // castView fails.
    view = (View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.imgClear, "field 'imgClear'");
    target.imgClear = (ImageView) finder.castView(view, R.id.imgClear, "field 'imgClear'");
  }

  @Override public void unbind(T target) {
    target.imgAdd = null;
    target.imgSrc = null;
    target.llContent = null;
    target.tvContent = null;
    target.imgClear = null;
  }
}
