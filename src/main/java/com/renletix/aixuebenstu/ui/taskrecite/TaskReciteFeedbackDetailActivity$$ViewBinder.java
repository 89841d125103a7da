/*
 * Binds seven views of the feedback detail screen into TaskReciteFeedbackDetailActivity fields and
 * routes taps on the list, previous and next areas to its onClick. Field views are found and cast
 * in one step. The three click targets are looked up only to attach a debouncing listener and are
 * not kept in any field. unbind nulls the seven fields that bind set, and no others.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class TaskReciteFeedbackDetailActivity$$ViewBinder<T extends TaskReciteFeedbackDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the field, if the id is missing from source; castView
        // then checks the view against the field's type.
        target.playView = (XtPlayer) finder.castView((View) finder.findRequiredView(source, R.id.play, "field 'playView'"), R.id.play, "field 'playView'");
        target.llMark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
        target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
        target.llMarkFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        target.llMarkAttachFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'"), R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
        target.llMarkAttachFileHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'"), R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
        target.llMarkAttachFileContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'"), R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
        ((View) finder.findRequiredView(source, R.id.llList, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llPre, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.llNext, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are dropped; the listeners added in bind stay on their
        // views.
        target.playView = null;
        target.llMark = null;
        target.tvMark = null;
        target.llMarkFile = null;
        target.llMarkAttachFile = null;
        target.llMarkAttachFileHeader = null;
        target.llMarkAttachFileContent = null;
    }
}
