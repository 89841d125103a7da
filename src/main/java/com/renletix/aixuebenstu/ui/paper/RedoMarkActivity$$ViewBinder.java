/*
 * Binds RedoMarkActivity's views from its inflated layout into the activity's fields, and sends
 * clicks on nine views to the activity's single onClick, which tells them apart by view id. Every
 * lookup goes through findRequiredView, so bind expects a layout that contains all of these ids.
 * unbind clears the fourteen view fields after teardown.
 */
package com.renletix.aixuebenstu.ui.paper;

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

/**
 * The type parameter accepts any RedoMarkActivity subclass, so the same binder fills the inherited
 * fields of a subclass instance.
 */
public class RedoMarkActivity$$ViewBinder<T extends RedoMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.question = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        // The lookup is kept in a local because the same view both fills the field and gets the
        // click listener. The description string names both, so a missing or wrongly typed view is
        // reported with its field and its method.
        View view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
        target.btnPre = (Button) finder.castView(view, R.id.btnPre, "field 'btnPre'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending. A double tap on navigation or save therefore runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view2, R.id.btnNext, "field 'btnNext'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The spinner gets no listener here. RedoMarkActivity.initView registers itself as the
        // item-selected listener after binding.
        target.spinnerCurrent = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
        View view3 = (View) finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
        target.btnMarkSave = (TextView) finder.castView(view3, R.id.btnMarkSave, "field 'btnMarkSave'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
        target.btnMarkFinish = (TextView) finder.castView(view4, R.id.btnMarkFinish, "field 'btnMarkFinish'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = (TextView) finder.castView(view5, R.id.btnShowPaper, "field 'btnShowPaper'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pdfview = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
        target.containerPen = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'"), R.id.containerPen, "field 'containerPen'");
        // The field name differs from the id. The activity invalidates this root container after
        // each drag step of the pen panel.
        target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
        target.llAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAll, "field 'llAll'"), R.id.llAll, "field 'llAll'");
        target.llPenArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
        // showPenArea also gets a touch listener in initView that consumes every event. That
        // listener calls performClick itself, and this click listener only runs through that call.
        View view6 = (View) finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
        target.showPenArea = (RelativeLayout) finder.castView(view6, R.id.showPenArea, "field 'showPenArea'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        ((View) finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btnShowAnalysis, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners stay attached to the views,
        // which are discarded along with the activity.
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
