/*
 * Connects the views of a RedoActivity layout to the activity's fields and sends clicks on nine
 * ids to its one onClick method; unbind later clears the fields again. For each id, bind looks the
 * view up through the Finder, casts it to the field's type and, for clickable ids, attaches a
 * listener that forwards to target.onClick. bind must run after the activity's layout exists,
 * because every lookup is a required one and fails when the id is absent. unbind only nulls
 * fields, so it has to stay in step with the field assignments in bind.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.LockableScrollView;

/**
 * T is bounded by RedoActivity, so the same binder serves any subclass; every field it writes must
 * be visible to this class and declared on RedoActivity.
 */
public class RedoActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.paper.RedoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for ids. The text passed to findRequiredView and
     * castView is only used in the error raised when the id is missing or the view has another
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.question = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        View view;
        // For ids that are both a field and a click target, the found view is kept in the shared
        // local so the listener goes on the same view that was cast into the field.
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after a
        // click is handled, so a fast double tap on these buttons reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every listener calls the same onClick, which picks its action by v.getId(); a
                // new clickable id needs a case there as well as a listener here.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spinnerCurrent = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
        view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = (TextView) finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = (TextView) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = (TextView) finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo' and method 'onClick'");
        target.btnShowPaperTwo = (TextView) finder.castView(view, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pdfview = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
        target.pdfviewTwo = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.pdfviewTwo, "field 'pdfviewTwo'"), R.id.pdfviewTwo, "field 'pdfviewTwo'");
        target.lockScroll = (LockableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.lockScroll, "field 'lockScroll'"), R.id.lockScroll, "field 'lockScroll'");
        target.containerPen = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'"), R.id.containerPen, "field 'containerPen'");
        // The field name and the id differ here: R.id.root fills mViewGroup, and the error text
        // names the field, not the id.
        target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
        target.llAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAll, "field 'llAll'"), R.id.llAll, "field 'llAll'");
        target.llPenArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
        view = (View) finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
        target.showPenArea = (RelativeLayout) finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPdfContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPdfContainer, "field 'llPdfContainer'"), R.id.llPdfContainer, "field 'llPdfContainer'");
        // closePenArea and fullPenArea have no field on the activity, so they are only looked up
        // to receive a click listener.
        view = (View) finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same 17 fields that bind assigns; the click listeners stay on the views, and any
     * code reading these fields after this point gets null.
     */
    @Override public void unbind(T target) {
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.btnSave = null;
        target.btnFinish = null;
        target.btnShowPaper = null;
        target.btnShowPaperTwo = null;
        target.pdfview = null;
        target.pdfviewTwo = null;
        target.lockScroll = null;
        target.containerPen = null;
        target.mViewGroup = null;
        target.llAll = null;
        target.llPenArea = null;
        target.showPenArea = null;
        target.llPdfContainer = null;
    }
}
