/*
 * Binds the thirteen TextView fields of a LostItemListAdapter.ViewHolder to the children with
 * matching R.id values under source, and sets the same thirteen back to null in unbind. Each field
 * goes through findRequiredView and then castView, with a "field '...'" description that the
 * finder uses when the view is missing or has the wrong type.
 */
package com.renletix.aixuebenstu.adapter.lostitem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Assigns the holder's fields directly. This works because they are package-private and this class
 * sits in the same package.
 */
public class LostItemListAdapter$ViewHolder$$ViewBinder<T extends LostItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Lookups run in field order, so a missing id stops binding at that field and leaves the
    // fields after it unset.
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvPlace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'"), R.id.tvPlace, "field 'tvPlace'");
    target.tvUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'"), R.id.tvUser, "field 'tvUser'");
    target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    target.tvTeacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'"), R.id.tvTeacher, "field 'tvTeacher'");
    target.tvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
    target.tvFinish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'"), R.id.tvFinish, "field 'tvFinish'");
    target.tvPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'"), R.id.tvPoint, "field 'tvPoint'");
    target.tvCheckState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheckState, "field 'tvCheckState'"), R.id.tvCheckState, "field 'tvCheckState'");
    // tvPoint2 is bound like the rest, even though the adapter shows it only for negative points,
    // so the layout must still contain it.
    target.tvPoint2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPoint2, "field 'tvPoint2'"), R.id.tvPoint2, "field 'tvPoint2'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind assigned, so the holder must be bound again
    // before getView touches it.
    target.tvName = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvUser = null;
    target.tvRemark = null;
    target.tvTeacher = null;
    target.tvState = null;
    target.tvType = null;
    target.tvDelete = null;
    target.tvFinish = null;
    target.tvPoint = null;
    target.tvCheckState = null;
    target.tvPoint2 = null;
  }
}
