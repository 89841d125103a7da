/*
 * Attaches the eight views of one feedback row to the matching fields of a
 * PblTaskFeedbackListAdapter holder, and later lets them go. bind looks up each view by its
 * resource id under the given source and casts it to the field's declared type. The quoted field
 * name is used in the failure message if a view is absent. unbind sets the same fields to null so
 * the holder stops referring to the row's views.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PblTaskFeedbackListAdapter$ViewHolder$$ViewBinder<T extends PblTaskFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The lookups are independent, so their order does not matter. A row layout missing any of
        // these ids makes bind fail at once rather than leave a null field behind.
        target.tvIndex = finder.castView((View) finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'"), R.id.tvIndex, "field 'tvIndex'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.ivPhoto = finder.castView((View) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'"), R.id.ivPhoto, "field 'ivPhoto'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvEdit = finder.castView((View) finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'"), R.id.tvEdit, "field 'tvEdit'");
        target.tvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
        target.tvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    }

    @Override
    public void unbind(T target) {
        // This clears the same eight fields that bind sets. A field added to or removed from one
        // method has to be matched in the other.
        target.tvIndex = null;
        target.tvContent = null;
        target.ivPhoto = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvEdit = null;
        target.tvDelete = null;
        target.tvDetail = null;
    }
}
