/*
 * Connects the mark activity's layout views to its fields and sends their clicks to its single
 * onClick method. bind looks up each id under source through the finder, which fails when a
 * required view is missing. It casts the view to the field's type and, for clickable ids, attaches
 * a debouncing listener that forwards the view to target.onClick. unbind clears the same fields so
 * the activity stops holding views after teardown. bind must run before any bound field is read.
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

public class LessonExamRedoMarkActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.lesson.exam.LessonExamRedoMarkActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The quoted descriptions only feed the finder's error message when the id is absent or
		// has the wrong type; they do not affect binding.
		target.question = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.question, "field 'question'"), R.id.question, "field 'question'");
		// One lookup serves both the field and the click listener, so the assigned view and the
		// clicked view are the same object.
		View view = (View) finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
		target.btnPre = (Button)finder.castView(view, R.id.btnPre, "field 'btnPre'");
		// The debouncing listener drops a rapid repeat click before forwarding, so a double tap on
		// a navigation or save button should call onClick once rather than twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
		target.btnNext = (Button)finder.castView(view, R.id.btnNext, "field 'btnNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.spinnerCurrent = (Spinner) finder.castView((View) finder.findRequiredView(source,
				R.id.spinnerCurrent, "field 'spinnerCurrent'"), R.id.spinnerCurrent, "field 'spinnerCurrent'");
		view = (View) finder.findRequiredView(source, R.id.btnMarkSave, "field 'btnMarkSave' and method 'onClick'");
		target.btnMarkSave = (TextView)finder.castView(view, R.id.btnMarkSave, "field 'btnMarkSave'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btnMarkFinish, "field 'btnMarkFinish' and method 'onClick'");
		target.btnMarkFinish = (TextView)finder.castView(view, R.id.btnMarkFinish, "field 'btnMarkFinish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
		target.btnShowPaper = (TextView)finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.pdfview = (PDFView) finder.castView((View) finder.findRequiredView(source,
				R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
		target.containerPen = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.containerPen, "field 'containerPen'"), R.id.containerPen, "field 'containerPen'");
		// The field name does not follow the id here: mViewGroup is bound to R.id.root, and
		// onTouch invalidates it after each drag step.
		target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source,
				R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
		target.llAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.llAll, "field 'llAll'"), R.id.llAll, "field 'llAll'");
		target.llPenArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
		view = (View) finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
		target.showPenArea = (RelativeLayout) finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source,
				R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
		// Only a listener is attached to these last three ids because the activity has no fields
		// for them, so unbind has nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btnShowAnalysis, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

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
