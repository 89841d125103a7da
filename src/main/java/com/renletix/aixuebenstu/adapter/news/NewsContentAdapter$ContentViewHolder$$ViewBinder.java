/*
 * Binds the five views of a news content paragraph row to a NewsContentAdapter.ContentViewHolder:
 * the add and clear buttons, the picture, the clickable content area and its text. Every ID is
 * required in the source view, so a missing one makes bind fail with the quoted field name. Each
 * view is cast to its field's declared type. unbind nulls all five so the holder no longer keeps
 * the row's views.
 */
package com.renletix.aixuebenstu.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class NewsContentAdapter$ContentViewHolder$$ViewBinder<T extends NewsContentAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = finder.<ImageView>castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.imgSrc, "field 'imgSrc'");
    target.imgSrc = finder.<ImageView>castView(view, R.id.imgSrc, "field 'imgSrc'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.<LinearLayout>castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear'");
    target.imgClear = finder.<ImageView>castView(view, R.id.imgClear, "field 'imgClear'");
  }

  @Override public void unbind(T target) {
    target.imgAdd = null;
    target.imgSrc = null;
    target.llContent = null;
    target.tvContent = null;
    target.imgClear = null;
  }
}
