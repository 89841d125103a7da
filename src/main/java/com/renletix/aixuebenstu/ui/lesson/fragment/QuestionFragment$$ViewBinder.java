/*
 * Connects the views of a QuestionFragment layout to its fields and sends their clicks to its
 * onClick handler. bind looks up each view by id in the source, casts it into the matching target
 * field, and gives each of the four buttons a listener that forwards to target.onClick. unbind
 * clears the same six fields so the fragment no longer holds the views.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the source,
        // so all six ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = finder.castView(view, R.id.question, "field 'question'");
        view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a
        // button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // The spinner gets no click listener here; the fragment sets its selection listener itself
        // in initView.
        view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views.
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.btnSave = null;
        target.btnFinish = null;
    }
}
