/*
 * Connects the seven widget fields of the on-duty staff row holder to views in an inflated row,
 * and clears them again. `bind` finds each required view by id through the `Finder` and casts it
 * to the field's declared type, so a missing or mistyped view fails at bind time with the quoted
 * field name. `unbind` nulls the same seven fields so the holder drops its view references.
 * `ButterKnife.bind` in `WorkOnDutyAdapter.ViewHolder`'s constructor leads here.
 */
package com.renletix.aixuebenstu.adapter.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class WorkOnDutyAdapter$ViewHolder$$ViewBinder<T extends WorkOnDutyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = (RadiusImageView) finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = (TextView) finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = (TextView) finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // Both the place container and the text inside it are bound, because the adapter hides the
    // container and fills the text separately.
    view = finder.findRequiredView(source, R.id.llPlace, "field 'llPlace'");
    target.llPlace = (LinearLayout) finder.castView(view, R.id.llPlace, "field 'llPlace'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = (TextView) finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
  }

  /**
   * Mirrors `bind`; a field added there must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvStatus = null;
    target.llPlace = null;
    target.tvPlace = null;
  }
}
