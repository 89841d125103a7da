/*
 * Attaches the nine views of one stage row to the matching fields of a PblTaskItemListAdapter
 * holder, and clears them again. bind finds each view by resource id under the given source, casts
 * it to the field's declared type, and uses the quoted field name in the message if a view is
 * missing. unbind nulls the same nine fields so the holder no longer holds the row's views.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PblTaskItemListAdapter$ViewHolder$$ViewBinder<T extends PblTaskItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup stands alone. A layout without one of these ids fails here instead of
        // leaving a null field.
        target.tvItemIndex = finder.castView((View) finder.findRequiredView(source, R.id.tvItemIndex, "field 'tvItemIndex'"), R.id.tvItemIndex, "field 'tvItemIndex'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvGo = finder.castView((View) finder.findRequiredView(source, R.id.tvGo, "field 'tvGo'"), R.id.tvGo, "field 'tvGo'");
        target.tvSelfMark = finder.castView((View) finder.findRequiredView(source, R.id.tvSelfMark, "field 'tvSelfMark'"), R.id.tvSelfMark, "field 'tvSelfMark'");
        target.tvUserMark = finder.castView((View) finder.findRequiredView(source, R.id.tvUserMark, "field 'tvUserMark'"), R.id.tvUserMark, "field 'tvUserMark'");
        target.tvQuestion = finder.castView((View) finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'"), R.id.tvQuestion, "field 'tvQuestion'");
        target.tvFeedback = finder.castView((View) finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'"), R.id.tvFeedback, "field 'tvFeedback'");
        target.ivStatus = finder.castView((View) finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'"), R.id.ivStatus, "field 'ivStatus'");
        target.llBtn = finder.castView((View) finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'"), R.id.llBtn, "field 'llBtn'");
    }

    @Override
    public void unbind(T target) {
        // This must list the same fields as bind. A field added to the holder needs a line in both
        // methods.
        target.tvItemIndex = null;
        target.tvName = null;
        target.tvGo = null;
        target.tvSelfMark = null;
        target.tvUserMark = null;
        target.tvQuestion = null;
        target.tvFeedback = null;
        target.ivStatus = null;
        target.llBtn = null;
    }
}
