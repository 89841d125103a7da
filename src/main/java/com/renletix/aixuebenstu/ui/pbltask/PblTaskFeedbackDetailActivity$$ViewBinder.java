/*
 * Wires the feedback detail layout into the screen's fields. bind finds each of eight views by id,
 * casts it to the field's declared type and stores it on the target. unbind clears the same eight
 * fields. No click handlers are attached here.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PblTaskFeedbackDetailActivity$$ViewBinder<T extends PblTaskFeedbackDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup: when the layout lacks the id, binding fails with a message
        // naming the field, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
        target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvMarkStatus, "field 'tvMarkStatus'");
        target.tvMarkStatus = finder.castView(view, R.id.tvMarkStatus, "field 'tvMarkStatus'");
        view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
        // The answer fields are typed as TextView on the target, so the cast succeeds for any
        // TextView subclass placed in the layout.
        view = finder.findRequiredView(source, R.id.etAnswerInfo, "field 'etAnswerInfo'");
        target.etAnswerInfo = finder.castView(view, R.id.etAnswerInfo, "field 'etAnswerInfo'");
        view = finder.findRequiredView(source, R.id.etAnswerDetail, "field 'etAnswerDetail'");
        target.etAnswerDetail = finder.castView(view, R.id.etAnswerDetail, "field 'etAnswerDetail'");
        view = finder.findRequiredView(source, R.id.llReply, "field 'llReply'");
        target.llReply = finder.castView(view, R.id.llReply, "field 'llReply'");
    }

    @Override
    public void unbind(T target) {
        // Must clear each field that bind sets, kept in step with it.
        target.content = null;
        target.tagFlow = null;
        target.tvTime = null;
        target.tvMarkStatus = null;
        target.tvComment = null;
        target.etAnswerInfo = null;
        target.etAnswerDetail = null;
        target.llReply = null;
    }
}
