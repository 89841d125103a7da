/*
 * Binds seven view fields of the activity by id from the given source, and wires three clickable
 * views to the activity's single onClick handler. bind must run before the activity reads any of
 * these fields, since they stay null until then. Each lookup uses findRequiredView, so a layout
 * that lacks one of the ids fails at bind time, with the quoted field or method text in the
 * message. unbind later clears the fields.
 */
package com.renletix.aixuebenstu.ui.lesson.collect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonItemCollectListActivity$$ViewBinder<T extends LessonItemCollectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
        target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
        // The list field is bound from the listView id, not an id named after the field; the
        // message text still names ptrlistView, so a failure points at the right field.
        view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
        target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
        target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
        view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap on search calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // Both date icons share the same handler, and onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the seven fields are cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.llSubject = null;
        target.etStartDate = null;
        target.etEndDate = null;
        target.etKey = null;
        target.ptrlistView = null;
        target.llEmpty = null;
        target.pageTv = null;
    }
}
