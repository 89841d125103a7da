/*
 * Binds a row holder's six view fields to the views with matching ids inside a row view, and
 * clears them again. bind looks up each id in the source through the finder, which requires the
 * view to be present, then casts it to the field's type. unbind sets every field to null so the
 * holder no longer refers to the row's views.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class SportClockAdapter$ViewHolder$$ViewBinder<T extends SportClockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. For each field the view is first required to exist
    // and then cast, and the field name is passed as the description for either step.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = (RadiusImageView) finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
    view = (View) finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.ivPlay = (ImageView) finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
    view = (View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = (View) finder.findRequiredView(source, R.id.rlData, "field 'rlData'");
    target.rlData = (RelativeLayout) finder.castView(view, R.id.rlData, "field 'rlData'");
    view = (View) finder.findRequiredView(source, R.id.rlAdd, "field 'rlAdd'");
    target.rlAdd = (RelativeLayout) finder.castView(view, R.id.rlAdd, "field 'rlAdd'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.ivPicture = null;
    target.ivPlay = null;
    target.ivDelete = null;
    target.rlData = null;
    target.rlAdd = null;
  }
}
