/*
 * Connects a SelectEvaluateTagDialog to its layout. The tag layout is looked up by id and stored
 * in ftlCourse. The save and cancel buttons have no fields; they get debounced click listeners
 * that call the dialog's onClick. unbind clears only ftlCourse.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SelectEvaluateTagDialog$$ViewBinder<T extends SelectEvaluateTagDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ftlCourse, "field 'ftlCourse'");
        target.ftlCourse = finder.castView(view, R.id.ftlCourse, "field 'ftlCourse'");
        // The lookup still fails with an error naming the method when the button is absent, even
        // though no field is kept for it.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
    }

    @Override
    public void unbind(T target) {
        target.ftlCourse = null;
    }
}
