/*
 * Connects the nine widget fields of the news-edit row holder to views in an inflated row, and
 * clears them again. `bind` looks up each id in `source` through the `Finder`, then casts the view
 * to the field's declared type before storing it. `unbind` nulls the same nine fields so the
 * holder stops referring to the row's views. `ButterKnife.bind` in `NewsEditAdapter.ViewHolder`'s
 * constructor is what leads to this binder.
 */
package com.renletix.aixuebenstu.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class NewsEditAdapter$ViewHolder$$ViewBinder<T extends NewsEditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each `findRequiredView` result is cast and stored
    // before the next lookup overwrites it.
    View view;
    // `findRequiredView` fails, quoting the field text given here, when the layout has no view
    // with this id, so a renamed or removed id surfaces at bind time.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // `castView` carries the same id and field text so a view of the wrong type is reported by
    // name.
    target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = (TextView) finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = (ImageView) finder.castView(view, R.id.imgNews, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = (LinearLayout) finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = (LinearLayout) finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.llPreview, "field 'llPreview'");
    target.llPreview = (LinearLayout) finder.castView(view, R.id.llPreview, "field 'llPreview'");
  }

  /**
   * Must clear exactly the fields `bind` set; a field added to one method and not the other keeps
   * a stale view reference.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPublish = null;
    target.imgNews = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llPreview = null;
  }
}
