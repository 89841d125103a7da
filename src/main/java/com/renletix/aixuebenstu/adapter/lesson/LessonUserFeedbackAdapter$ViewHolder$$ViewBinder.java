/*
 * Binds each of the six view fields of a LessonUserFeedbackAdapter.ViewHolder to the child with
 * the matching R.id under source, and sets them all back to null in unbind. For each field,
 * findRequiredView looks the view up and castView checks its type, and both steps use the "field
 * '...'" text when reporting a problem.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LessonUserFeedbackAdapter$ViewHolder$$ViewBinder<T extends LessonUserFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each line passes the id and the field description twice, once to find the view and once to
    // cast it, so either failure names the field.
    target.imgPhoto = (RadiusImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvNotFinish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinish, "field 'tvNotFinish'"), R.id.tvNotFinish, "field 'tvNotFinish'");
    target.tvDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    target.tvScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row's views, so the holder must be
    // bound again before use.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNotFinish = null;
    target.tvDetail = null;
    target.tvScore = null;
  }
}
