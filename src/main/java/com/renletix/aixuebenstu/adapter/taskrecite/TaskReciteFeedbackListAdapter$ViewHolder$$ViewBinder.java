/*
 * Wires each field of the feedback-list row holder to its view in an inflated row. bind looks up
 * each id in the source through the finder, which requires the view to be present and casts it to
 * the field's type. unbind clears the same eight fields so the holder stops referencing the row's
 * views. The quoted field names passed with each lookup let a missing or wrongly typed view be
 * reported against the field it was meant for.
 */
package com.renletix.aixuebenstu.adapter.taskrecite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskReciteFeedbackListAdapter$ViewHolder$$ViewBinder<T extends TaskReciteFeedbackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id goes into both calls: once to find the view and once so the cast can name the
        // view whose type does not fit the field.
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvMarkTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMarkTime, "field 'tvMarkTime'"), R.id.tvMarkTime, "field 'tvMarkTime'");
        target.tvVideoTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVideoTime, "field 'tvVideoTime'"), R.id.tvVideoTime, "field 'tvVideoTime'");
        target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
        target.tagFlow = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
        target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
        target.tvUpload = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUpload, "field 'tvUpload'"), R.id.tvUpload, "field 'tvUpload'");
        target.ivShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivShow, "field 'ivShow'"), R.id.ivShow, "field 'ivShow'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, so a field added to bind needs a matching
        // line in unbind.
        target.tvNumber = null;
        target.tvMarkTime = null;
        target.tvVideoTime = null;
        target.tvMark = null;
        target.tagFlow = null;
        target.tvDelete = null;
        target.tvUpload = null;
        target.ivShow = null;
    }
}
