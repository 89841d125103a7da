/*
 * Wires OfflineHomeworkFragment's eleven annotated fields to views in the homework layout, and
 * routes clicks from its four action buttons to target.onClick. bind resolves each id against
 * source, casts the view to the field's type and assigns the field. Views that also take clicks
 * get a listener set on the same found view right after the cast. unbind sets all eleven fields
 * back to null in the same order they were bound.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OfflineHomeworkFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineHomeworkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the layout inflated for item type 9 must hold all eleven
        // ids, or binding fails with the quoted description.
        view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
        target.flContent = (FrameLayout) finder.castView(view, R.id.flContent, "field 'flContent'");
        view = finder.findRequiredView(source, R.id.llShow, "field 'llShow'");
        target.llShow = (LinearLayout) finder.castView(view, R.id.llShow, "field 'llShow'");
        view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
        target.llPicture = (LinearLayout) finder.castView(view, R.id.llPicture, "field 'llPicture'");
        // tagFlowShow and tagFlow are TagFlowLayout views from the flowlayout library; the
        // fragment gives each one its own adapter in initView.
        view = finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'");
        target.tagFlowShow = (TagFlowLayout) finder.castView(view, R.id.tagFlowShow, "field 'tagFlowShow'");
        view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
        target.tagFlow = (TagFlowLayout) finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
        // The description names both the field and onClick because this view serves both roles;
        // the listener below is set on the view just cast.
        view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
        target.btnPicture = (Button) finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
        // Each button gets its own debouncing listener, which drops further clicks until the main
        // thread has run after the last one; all four forward to the same onClick, which switches
        // on the view id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        // Same pattern as btnPicture: required lookup, cast, then a listener forwarding to
        // onClick.
        view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
        target.btnVoice = (Button) finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        // Same pattern again for the browser button.
        view = finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser' and method 'onClick'");
        target.btnBrowser = (Button) finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        // Last of the four clickable buttons; its listener also ends in the shared onClick.
        view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
        target.btnVideo = (Button) finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        // Plain required lookups follow, with no click handling for these two views.
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
        target.llBtn = (LinearLayout) finder.castView(view, R.id.llBtn, "field 'llBtn'");
    }

    /**
     * Clears the same fields bind set, so the fragment no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.flContent = null;
        target.llShow = null;
        target.llPicture = null;
        target.tagFlowShow = null;
        target.tagFlow = null;
        target.btnPicture = null;
        target.btnVoice = null;
        target.btnBrowser = null;
        target.btnVideo = null;
        target.etContent = null;
        target.llBtn = null;
    }
}
