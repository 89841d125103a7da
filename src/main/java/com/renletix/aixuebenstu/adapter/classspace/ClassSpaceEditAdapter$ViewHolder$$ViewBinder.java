/*
 * Connects ClassSpaceEditAdapter.ViewHolder's title, content and thumbnail fields, plus its edit,
 * delete and preview containers, to views in a row layout. bind locates each id through the
 * finder, failing with the field text when one is absent, and casts it to the declared type.
 * unbind sets all six fields back to null so the holder drops its view references.
 */
package com.renletix.aixuebenstu.adapter.classspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ClassSpaceEditAdapter$ViewHolder$$ViewBinder<T extends ClassSpaceEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = (ImageView) finder.castView(view, R.id.imgNews, "field 'imgNews'");
    // The three action containers must be LinearLayouts in the layout. The adapter shows or hides
    // two of them per row and attaches click handlers to all three.
    view = (View) finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = (LinearLayout) finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = (View) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = (LinearLayout) finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = (View) finder.findRequiredView(source, R.id.llPreview, "field 'llPreview'");
    target.llPreview = (LinearLayout) finder.castView(view, R.id.llPreview, "field 'llPreview'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.imgNews = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llPreview = null;
  }
}
