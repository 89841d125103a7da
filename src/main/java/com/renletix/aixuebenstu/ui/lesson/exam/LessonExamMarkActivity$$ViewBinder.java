/*
 * Wires the views of the mark screen's layout into the activity's fields and sends taps on them to
 * its single onClick method. bind looks up each id in source through the finder, which throws when
 * a required id is absent. It casts the view to the field's type and stores it on the target. Nine
 * ids get a debouncing listener that forwards to target.onClick, and three of those (closePenArea,
 * fullPenArea, btnShowAnalysis) get only the listener, with no field. unbind clears the fourteen
 * fields but leaves the listeners attached to the views.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;

public class LessonExamMarkActivity$$ViewBinder<T extends LessonExamMarkActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, so each listener is set on it right after the cast and
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = (LinearLayout) finder.castView(view, R.id.question, "field 'question'");
        // The description string only feeds the error ButterKnife raises when the id is missing;
        // this view backs both a field and a click handler.
        view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener ignores taps that arrive before the previous tap's handling
        // has been released on the main thread, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        target.spinnerCurrent = (Spinner) finder.castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
        view = (View) finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
        target.btnMarkSave = (TextView) finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
        target.btnMarkFinish = (TextView) finder.castView(view, R.id.btnMarkFinish, "field 'btnMarkFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = (TextView) finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
        target.pdfview = (PDFView) finder.castView(view, R.id.pdfview, "field 'pdfview'");
        view = (View) finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'");
        target.containerPen = (FrameLayout) finder.castView(view, R.id.containerPen, "field 'containerPen'");
        // The root id is stored under the field name mViewGroup, so the name in the message
        // differs from the id.
        view = (View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
        target.mViewGroup = (ViewGroup) finder.castView(view, R.id.root, "field 'mViewGroup'");
        view = (View) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llAll = (LinearLayout) finder.castView(view, R.id.llAll, "field 'llAll'");
        view = (View) finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'");
        target.llPenArea = (LinearLayout) finder.castView(view, R.id.llPenArea, "field 'llPenArea'");
        view = (View) finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
        target.showPenArea = (RelativeLayout) finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // closePenArea, fullPenArea and btnShowAnalysis are looked up only to attach the listener;
        // the activity keeps no field for them, so unbind has nothing to clear for these.
        view = (View) finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnShowAnalysis, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each bound field so the activity stops holding the views; the listeners set in bind
     * stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.question = null;
        target.btnPre = null;
        target.btnNext = null;
        target.spinnerCurrent = null;
        target.btnMarkSave = null;
        target.btnMarkFinish = null;
        target.btnShowPaper = null;
        target.pdfview = null;
        target.containerPen = null;
        target.mViewGroup = null;
        target.llAll = null;
        target.llPenArea = null;
        target.showPenArea = null;
        target.scrollView = null;
    }
}
