/*
 * Binds the llRoot LinearLayout, the tvName and tvDesc TextViews, and the imgStar and imgPlay
 * ImageViews of a WordStudyAdapter row holder by id, and releases them on unbind.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class WordStudyAdapter$ViewHolder$$ViewBinder<T extends WordStudyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the layout makes findRequiredView fail with the quoted field name.
   * castView checks each found view against its field's declared type, so all five ids must be
   * present in the row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.imgStar, "field 'imgStar'");
    target.imgStar = finder.castView(view, R.id.imgStar, "field 'imgStar'");
    view = finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay'");
    target.imgPlay = finder.castView(view, R.id.imgPlay, "field 'imgPlay'");
  }

  /**
   * Sets every bound field back to null so the holder stops holding the row views.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.tvName = null;
    target.tvDesc = null;
    target.imgStar = null;
    target.imgPlay = null;
  }
}
