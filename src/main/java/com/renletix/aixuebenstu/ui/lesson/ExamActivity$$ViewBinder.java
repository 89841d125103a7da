/*
 * Connects the views of the exam screen's layout to the fields of an ExamActivity and wires its
 * click handling. bind looks up each view by id through the Finder, casts it to the field's
 * declared type and stores it on the target. For clickable views it then attaches a
 * DebouncingOnClickListener that forwards to the one target.onClick, which picks the action by
 * view id. unbind clears the stored fields. Every lookup here is required, so bind needs all these
 * ids present in source, and the activity's code that touches these fields must run after it.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.LockableScrollView;

/**
 * T is bounded by ExamActivity, so the same binder also fills a subclass of it. The fields are
 * assigned directly from this class, so they cannot be private in ExamActivity.
 */
public class ExamActivity$$ViewBinder<T extends ExamActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each id names the field or method that needed the view.
     * findRequiredView uses it in the error it raises when the id is absent from source, so these
     * strings should stay in step with the activity's member names.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view, so each view's listener must be attached before the
        // next lookup overwrites view.
        View view;
        view = finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = finder.castView(view, R.id.question, "field 'question'");
        view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // Every click listener in this method forwards to the same target.onClick, and the
        // debouncing base class ignores clicks that arrive too soon after the previous one. A view
        // wired here also needs a matching case in onClick, or its clicks do nothing.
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
        // The spinner is bound without a click listener. initView registers the activity as its
        // OnItemSelectedListener, and a selection there is what switches the visible question.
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
        view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo' and method 'onClick'");
        target.btnShowPaperTwo = finder.castView(view, R.id.btnShowPaperTwo, "field 'btnShowPaperTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pdfview and pdfviewTwo are cast to PDFView, so the layout must declare that type for
        // these ids; otherwise castView fails with the given description.
        view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
        target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
        view = finder.findRequiredView(source, R.id.pdfviewTwo, "field 'pdfviewTwo'");
        target.pdfviewTwo = finder.castView(view, R.id.pdfviewTwo, "field 'pdfviewTwo'");
        view = finder.findRequiredView(source, R.id.llPdfContainer, "field 'llPdfContainer'");
        target.llPdfContainer = finder.castView(view, R.id.llPdfContainer, "field 'llPdfContainer'");
        view = finder.findRequiredView(source, R.id.lockScroll, "field 'lockScroll'");
        target.lockScroll = finder.castView(view, R.id.lockScroll, "field 'lockScroll'");
        view = finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'");
        target.containerPen = finder.castView(view, R.id.containerPen, "field 'containerPen'");
        // The id and the field name differ here: R.id.root is stored in mViewGroup, which the
        // activity invalidates after each panel drag.
        view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
        target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
        view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'");
        target.llPenArea = finder.castView(view, R.id.llPenArea, "field 'llPenArea'");
        // showPenArea and showQiangDaArea get this click listener. In initView they also get a
        // touch listener that consumes every event and calls performClick itself only when the
        // finger moved less than 10 pixels, so that handler decides when this listener runs.
        view = finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
        target.showPenArea = finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
        target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
        view = finder.findRequiredView(source, R.id.llQiangDaArea, "field 'llQiangDaArea'");
        target.llQiangDaArea = finder.castView(view, R.id.llQiangDaArea, "field 'llQiangDaArea'");
        view = finder.findRequiredView(source, R.id.showQiangDaArea, "field 'showQiangDaArea' and method 'onClick'");
        target.showQiangDaArea = finder.castView(view, R.id.showQiangDaArea, "field 'showQiangDaArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onClick'");
        target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlCancelCollect, "field 'rlCancelCollect' and method 'onClick'");
        target.rlCancelCollect = finder.castView(view, R.id.rlCancelCollect, "field 'rlCancelCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lvLeft, "field 'lvLeft'");
        target.lvLeft = finder.castView(view, R.id.lvLeft, "field 'lvLeft'");
        view = finder.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rlLeft, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'");
        target.llShowOptionImg = finder.castView(view, R.id.llShowOptionImg, "field 'llShowOptionImg'");
        // From here on the views get a click listener only. No field holds them, so the activity
        // reaches them only through the View passed to onClick.
        view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.showEvaluate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.closeQiangDaArea, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llShowOption, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the 25 fields set in bind. The click listeners stay attached to their views,
     * and any later read of one of these fields sees null.
     */
    @Override
    public void unbind(T target) {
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
        target.llPdfContainer = null;
        target.lockScroll = null;
        target.containerPen = null;
        target.mViewGroup = null;
        target.llAll = null;
        target.llPenArea = null;
        target.showPenArea = null;
        target.llDescribe = null;
        target.llQiangDaArea = null;
        target.showQiangDaArea = null;
        target.rlCollect = null;
        target.rlCancelCollect = null;
        target.lvLeft = null;
        target.rlLeft = null;
        target.llShowOptionImg = null;
    }
}
