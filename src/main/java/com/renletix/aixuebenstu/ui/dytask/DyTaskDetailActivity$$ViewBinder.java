/*
 * Binds DyTaskDetailActivity's layout views to its fields and sends their clicks to its single
 * onClick method, then clears those fields again. bind looks up each id through the ButterKnife
 * Finder and casts the view to the field's type. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. Six ids (btnBrowserCapture,
 * btnBrowser, btnPicture, btnSave, closePenArea, fullPenArea) get only a listener and no field.
 * unbind nulls the same fifteen fields that bind sets, so the activity can rely on them only
 * between the two calls.
 */
package com.renletix.aixuebenstu.ui.dytask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter accepts DyTaskDetailActivity or any subclass. The binder writes the fields
 * directly, so they must stay non-private.
 */
public class DyTaskDetailActivity$$ViewBinder<T extends DyTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error raised when the view is missing or has the
        // wrong type. It names both the field and the method because this one id supplies both.
        view = finder.findRequiredView(source, R.id.require, "field 'require' and method 'onClick'");
        target.require = finder.castView(view, R.id.require, "field 'require'");
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on
        // the main thread, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.watchVedio, "field 'watchVedio' and method 'onClick'");
        target.watchVedio = finder.castView(view, R.id.watchVedio, "field 'watchVedio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.watchOther, "field 'watchOther' and method 'onClick'");
        target.watchOther = finder.castView(view, R.id.watchOther, "field 'watchOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // containerRight takes no click, so its lookup and cast happen in one expression and the
        // local view variable is not reused for it.
        target.containerRight = finder.castView(finder.findRequiredView(source, R.id.containerRight, "field 'containerRight'"), R.id.containerRight, "field 'containerRight'");
        view = finder.findRequiredView(source, R.id.btnInput, "field 'btnInput' and method 'onClick'");
        target.btnInput = finder.castView(view, R.id.btnInput, "field 'btnInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
        target.btnSpeak = finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.containerLeft = finder.castView(finder.findRequiredView(source, R.id.containerLeft, "field 'containerLeft'"), R.id.containerLeft, "field 'containerLeft'");
        target.containerLeft2 = finder.castView(finder.findRequiredView(source, R.id.containerLeft2, "field 'containerLeft2'"), R.id.containerLeft2, "field 'containerLeft2'");
        target.containerLeft3 = finder.castView(finder.findRequiredView(source, R.id.containerLeft3, "field 'containerLeft3'"), R.id.containerLeft3, "field 'containerLeft3'");
        // viewVedio and viewOther are declared as plain View, so the found view is assigned
        // without a cast.
        target.viewVedio = finder.findRequiredView(source, R.id.viewVedio, "field 'viewVedio'");
        target.viewOther = finder.findRequiredView(source, R.id.viewOther, "field 'viewOther'");
        // The field name does not follow the id here: R.id.root fills mViewGroup, so renaming
        // either one means updating this pairing.
        target.mViewGroup = finder.castView(finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
        target.llPenArea = finder.castView(finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
        view = finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
        target.showPenArea = finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tagFlow = finder.castView(finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
        // From this id onward no field is set; the activity reaches these six views only through
        // the View passed to onClick.
        view = finder.findRequiredView(source, R.id.btnBrowserCapture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnBrowser, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared. The click listeners attached in bind stay on their
        // views.
        target.require = null;
        target.watchVedio = null;
        target.watchOther = null;
        target.containerRight = null;
        target.btnInput = null;
        target.btnSpeak = null;
        target.containerLeft = null;
        target.containerLeft2 = null;
        target.containerLeft3 = null;
        target.viewVedio = null;
        target.viewOther = null;
        target.mViewGroup = null;
        target.llPenArea = null;
        target.showPenArea = null;
        target.tagFlow = null;
    }
}
