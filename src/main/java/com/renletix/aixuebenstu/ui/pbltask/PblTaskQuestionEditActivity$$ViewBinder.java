/*
 * Connects the question-edit screen's views to fields of a PblTaskQuestionEditActivity and sends
 * their clicks to it. bind looks up each required view in source, casts it to its field type and
 * stores it on the target. The picture, video, speak, file and save buttons each get a listener
 * that calls the same target.onClick, which then branches on the view id. unbind clears the stored
 * view fields, so bind must run before the activity touches them.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PblTaskQuestionEditActivity$$ViewBinder<T extends PblTaskQuestionEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.content = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.content, "field \'content\'"), R.id.content, "field \'content\'");
        target.tagFlow = (TagFlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.tagFlow, "field \'tagFlow\'"), R.id.tagFlow, "field \'tagFlow\'");
        target.llFiles = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llFiles, "field \'llFiles\'"), R.id.llFiles, "field \'llFiles\'");
        // The description string names both the field and the click method, so a missing view
        // reports both in its error.
        View view = (View)finder.findRequiredView(source, R.id.btnPicture, "field \'btnPicture\' and method \'onClick\'");
        target.btnPicture = (TextView)finder.castView(view, R.id.btnPicture, "field \'btnPicture\'");
        // DebouncingOnClickListener lets only one click through at a time; a rapid second tap is
        // dropped rather than calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btnVideo, "field \'btnVideo\' and method \'onClick\'");
        target.btnVideo = (TextView)finder.castView(view, R.id.btnVideo, "field \'btnVideo\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btnSpeak, "field \'btnSpeak\' and method \'onClick\'");
        target.btnSpeak = (TextView)finder.castView(view, R.id.btnSpeak, "field \'btnSpeak\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btnFile, "field \'btnFile\' and method \'onClick\'");
        target.btnFile = (TextView)finder.castView(view, R.id.btnFile, "field \'btnFile\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save button is looked up only to attach its listener; the activity keeps no field
        // for it.
        view = (View)finder.findRequiredView(source, R.id.btnSave, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared here; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.content = null;
        target.tagFlow = null;
        target.llFiles = null;
        target.btnPicture = null;
        target.btnVideo = null;
        target.btnSpeak = null;
        target.btnFile = null;
    }
}
