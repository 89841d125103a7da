/*
 * Fills the ten fields of a feedback row holder: avatar, name, edit link, clock count, time, the
 * unit container with its count and unit name, content text and attachment tag flow. Every id is
 * required, so bind throws with the field name in the message if the layout lacks one. Each view
 * is cast to the field's declared type, so changing a field's type in the holder needs a matching
 * view in the layout. unbind nulls all ten fields.
 */
package com.renletix.aixuebenstu.adapter.taskclock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskClockFeedbackListAdapter$ViewHolder$$ViewBinder<T extends TaskClockFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvClockCount, "field 'tvClockCount'");
    target.tvClockCount = finder.castView(view, R.id.tvClockCount, "field 'tvClockCount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llUnit, "field 'llUnit'");
    target.llUnit = finder.castView(view, R.id.llUnit, "field 'llUnit'");
    view = finder.findRequiredView(source, R.id.tvCountData, "field 'tvCountData'");
    target.tvCountData = finder.castView(view, R.id.tvCountData, "field 'tvCountData'");
    view = finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, R.id.tvUnitName, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
  }

  /**
   * After unbind every field is null, so any later access to the holder's views throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvEdit = null;
    target.tvClockCount = null;
    target.tvTime = null;
    target.llUnit = null;
    target.tvCountData = null;
    target.tvUnitName = null;
    target.tvContent = null;
    target.tagFlow = null;
  }
}
