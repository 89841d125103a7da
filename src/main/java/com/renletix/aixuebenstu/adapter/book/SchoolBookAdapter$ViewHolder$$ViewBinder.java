/*
 * Binds the five view fields of a SchoolBookAdapter.ViewHolder from a row view and clears them
 * again. Each id is looked up with findRequiredView, so it must exist, and then cast to the
 * field's type; btnExchange is held as a TextView.
 */
package com.renletix.aixuebenstu.adapter.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SchoolBookAdapter$ViewHolder$$ViewBinder<T extends SchoolBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (ImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = (View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = (TextView) finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvIdle, "field 'tvIdle'");
    target.tvIdle = (TextView) finder.castView(view, R.id.tvIdle, "field 'tvIdle'");
    view = (View) finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange'");
    target.btnExchange = (TextView) finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
  }

  /**
   * Nulls each field that bind assigns, so the holder keeps no references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvTypeName = null;
    target.tvName = null;
    target.tvIdle = null;
    target.btnExchange = null;
  }
}
