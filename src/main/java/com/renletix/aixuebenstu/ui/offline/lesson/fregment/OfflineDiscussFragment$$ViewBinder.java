/*
 * Wires OfflineDiscussFragment's four annotated fields to views in its layout. bind looks up each
 * id in source, casts the view to the field's type and stores it on the target, and attaches click
 * listeners that forward btnPre and btnNext clicks to target.onClick. unbind nulls the same four
 * fields.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OfflineDiscussFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.offline.lesson.fregment.OfflineDiscussFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the discuss
        // layout must contain question, btnPre, btnNext and spinnerCurrent.
        view = finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = (LinearLayout) finder.castView(view, R.id.question, "field 'question'");
        view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // ButterKnife's debouncing listener drops further clicks until the main thread has run
        // after the last one, then passes the view to onClick, which tells the buttons apart by
        // id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = (Spinner) finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so the fragment stops holding references to
        // those views.
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
    }
}
