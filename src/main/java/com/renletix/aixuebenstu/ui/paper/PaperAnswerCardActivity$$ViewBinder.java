/*
 * Connects PaperAnswerCardActivity's annotated fields to the views in its layout and sends clicks
 * from its three buttons to its onClick. bind looks up each id in the given source, casts the view
 * to the field's type and stores it on the target. unbind nulls the same seven fields, so bind
 * must run before the activity uses them.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;

public class PaperAnswerCardActivity$$ViewBinder<T extends PaperAnswerCardActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused so that each listener is attached to the same view that was just
        // stored in the field.
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from the
        // source, so any layout missing one of these seven ids cannot bind.
        target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so one quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo' and method 'onClick'");
        target.btnShowPaperTwo = finder.castView(view, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.pdfview = finder.castView((View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
        target.pdfviewTwo = finder.castView((View) finder.findRequiredView(source, R.id.pdfviewTwo, "field 'pdfviewTwo'"), R.id.pdfviewTwo, "field 'pdfviewTwo'");
        target.llPdfContainer = finder.castView((View) finder.findRequiredView(source, R.id.llPdfContainer, "field 'llPdfContainer'"), R.id.llPdfContainer, "field 'llPdfContainer'");

    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.question = null;
        target.btnFinish = null;
        target.btnShowPaper = null;
        target.btnShowPaperTwo = null;
        target.pdfview = null;
        target.pdfviewTwo = null;
        target.llPdfContainer = null;
    }
}
