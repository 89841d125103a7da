/*
 * Wires the six views of PaperOfflineQuestionListAdapter.ViewHolder to a question row: bind finds
 * each id in the source view, casts it to the field's type (five TextViews and one TagFlowLayout)
 * and assigns it, while unbind clears the same six fields. The holder's constructor runs this
 * through ButterKnife.bind.
 */
package com.renletix.aixuebenstu.adapter.paperoffline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PaperOfflineQuestionListAdapter$ViewHolder$$ViewBinder<T extends PaperOfflineQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tvMarkTime, "field 'tvMarkTime'");
        target.tvMarkTime = finder.castView(view, R.id.tvMarkTime, "field 'tvMarkTime'");
        view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
        // castView must yield a TagFlowLayout here, so the tagFlow id in the row layout has to
        // belong to a view of that type.
        view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
        target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.tvUpload, "field 'tvUpload'");
        target.tvUpload = finder.castView(view, R.id.tvUpload, "field 'tvUpload'");
    }

    @Override
    public void unbind(T target) {
        // Drops each reference set in bind, so the holder no longer holds the row's views.
        target.tvNumber = null;
        target.tvMarkTime = null;
        target.tvMark = null;
        target.tagFlow = null;
        target.tvDelete = null;
        target.tvUpload = null;
    }
}
