/*
 * Connects OfflineTaskActivity's view fields to views found by id in the given source, and routes
 * clicks on require, watchVideo, watchOther, exam and exam2 to the activity's single onClick
 * handler. bind looks up each view through ButterKnife's Finder, casts it to the field's type and
 * stores it on the target. unbind clears the same fifteen fields back to null. Every id looked up
 * here must exist in the source when bind runs.
 */
package com.renletix.aixuebenstu.ui.offline.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;

public class OfflineTaskActivity$$ViewBinder<T extends OfflineTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for each clickable view, so each listener is attached to the
        // exact view instance that was cast and stored.
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // missing, so the layout must contain every id looked up here; the string only feeds that
        // message.
        view = (View) finder.findRequiredView(source, R.id.require, "field 'require' and method 'onClick'");
        target.require = (TextView) finder.castView(view, R.id.require, "field 'require'");
        // DebouncingOnClickListener calls doClick only when no earlier click is still being
        // debounced, so rapid repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; every clickable view
                // calls the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.watchVideo, "field 'watchVideo' and method 'onClick'");
        target.watchVideo = (TextView) finder.castView(view, R.id.watchVideo, "field 'watchVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.watchOther, "field 'watchOther' and method 'onClick'");
        target.watchOther = (TextView) finder.castView(view, R.id.watchOther, "field 'watchOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler skip the local and are looked up, cast and assigned in one
        // expression.
        target.containerLeft = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft, "field 'containerLeft'"), R.id.containerLeft, "field 'containerLeft'");
        target.containerLeft2 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft2, "field 'containerLeft2'"), R.id.containerLeft2, "field 'containerLeft2'");
        target.containerLeft3 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft3, "field 'containerLeft3'"), R.id.containerLeft3, "field 'containerLeft3'");
        view = (View) finder.findRequiredView(source, R.id.exam, "field 'exam' and method 'onClick'");
        target.exam = (TextView) finder.castView(view, R.id.exam, "field 'exam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
        target.showPaper = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.showPaper, "field 'showPaper'"), R.id.showPaper, "field 'showPaper'");
        // viewOther, viewExam and viewExam2 are stored as plain View, so only findRequiredView is
        // needed here, with no castView type check.
        target.viewOther = (View) finder.findRequiredView(source, R.id.viewOther, "field 'viewOther'");
        target.viewExam = (View) finder.findRequiredView(source, R.id.viewExam, "field 'viewExam'");
        target.llRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRight, "field 'llRight'"), R.id.llRight, "field 'llRight'");
        view = (View) finder.findRequiredView(source, R.id.exam2, "field 'exam2' and method 'onClick'");
        target.exam2 = (TextView) finder.castView(view, R.id.exam2, "field 'exam2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewExam2 = (View) finder.findRequiredView(source, R.id.viewExam2, "field 'viewExam2'");
        // The view must be a DragScaleLinearLayout; castView reports a type mismatch using the
        // description.
        target.dclLeft= (DragScaleLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dclLeft, "field 'dclLeft'"), R.id.dclLeft, "field 'dclLeft'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, in the same order; the click listeners set on the
        // views are not removed here.
        target.require = null;
        target.watchVideo = null;
        target.watchOther = null;
        target.containerLeft = null;
        target.containerLeft2 = null;
        target.containerLeft3 = null;
        target.exam = null;
        target.mViewGroup = null;
        target.showPaper = null;
        target.viewOther = null;
        target.viewExam = null;
        target.llRight = null;
        target.exam2 = null;
        target.viewExam2 = null;
        target.dclLeft = null;
    }
}
