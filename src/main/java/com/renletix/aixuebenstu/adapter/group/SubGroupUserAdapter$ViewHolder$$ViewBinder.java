/*
 * Fills the four view fields of a SubGroupUserAdapter.ViewHolder from one inflated grid item and
 * clears them again. The holder's constructor calls ButterKnife.bind, which reaches bind here, and
 * unbind drops the view references so the holder no longer keeps the views alive.
 */
package com.renletix.aixuebenstu.adapter.group;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class SubGroupUserAdapter$ViewHolder$$ViewBinder<T extends SubGroupUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the layout lacks the id, and
        // castView converts the found view to the field's declared type.
        target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvErrorCount = finder.castView(finder.findRequiredView(source, R.id.tvErrorCount, "field 'tvErrorCount'"), R.id.tvErrorCount, "field 'tvErrorCount'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhoto = null;
        target.tvName = null;
        target.tvErrorCount = null;
        target.tvStatus = null;
    }
}
