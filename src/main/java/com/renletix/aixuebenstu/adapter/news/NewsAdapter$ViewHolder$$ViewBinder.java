/*
 * Binds the nine views of a news row to a NewsAdapter.ViewHolder and releases them again. For each
 * field, bind looks up the ID in the source with findRequiredView, which fails with the quoted
 * field name if the layout lacks that ID. It then casts the view to the declared type:
 * RoundImageView for the author photo, ImageView for the news picture, and TextView for the rest.
 * unbind sets every reference back to null so the holder stops holding the row's views, and it
 * must cover exactly the fields that bind assigns.
 */
package com.renletix.aixuebenstu.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    // castView checks the found view against the field type. A layout whose imgPhoto is not a
    // RoundImageView therefore fails here, not later when the field is used.
    target.imgPhoto = finder.<RoundImageView>castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'");
    target.tvWatchCount = finder.<TextView>castView(view, R.id.tvWatchCount, "field 'tvWatchCount'");
    view = finder.findRequiredView(source, R.id.tvTodayNews, "field 'tvTodayNews'");
    target.tvTodayNews = finder.<TextView>castView(view, R.id.tvTodayNews, "field 'tvTodayNews'");
    view = finder.findRequiredView(source, R.id.tvUpCount, "field 'tvUpCount'");
    target.tvUpCount = finder.<TextView>castView(view, R.id.tvUpCount, "field 'tvUpCount'");
    view = finder.findRequiredView(source, R.id.imgNews, "field 'imgNews'");
    target.imgNews = finder.<ImageView>castView(view, R.id.imgNews, "field 'imgNews'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvWatchCount = null;
    target.tvTodayNews = null;
    target.tvUpCount = null;
    target.imgNews = null;
  }
}
