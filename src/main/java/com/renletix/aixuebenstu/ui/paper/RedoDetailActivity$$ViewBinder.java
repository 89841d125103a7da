/*
 * Attaches the activity's layout views to its fields and routes button clicks back to it. bind
 * looks up nine views by id, casts each to its field's type and stores it on the target. Five of
 * them (btnPre, btnNext, btnAdd, btnShowPaper and btnShowAnalysis) also get a click listener that
 * forwards to the target's single onClick method. unbind clears the same nine fields.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;

/**
 * Binder for RedoDetailActivity or a subclass of it, so every field it writes must stay visible to
 * this package.
 */
public class RedoDetailActivity$$ViewBinder<T extends RedoDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for each lookup; each pair of lines below finds a view and then casts that same
		// view.
		View view;
		// findRequiredView fails with the quoted description when the layout lacks the id, so the
		// target's fields are non-null once bind returns.
		view = finder.findRequiredView(source, R.id.question, "field 'question'");
		target.question = finder.<LinearLayout>castView(view, R.id.question, "field 'question'");
		view = finder.findRequiredView(source, R.id.btnPre, "field 'btnPre' and method 'onClick'");
		target.btnPre = finder.<Button>castView(view, R.id.btnPre, "field 'btnPre'");
		// The debouncing listener ignores a second click that arrives before the first has been
		// handled, so a double tap does not step or post twice.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					// The click is forwarded with the clicked view, so onClick can tell the
					// buttons apart by view id.
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
		target.btnNext = finder.<Button>castView(view, R.id.btnNext, "field 'btnNext'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
		target.btnAdd = finder.<TextView>castView(view, R.id.btnAdd, "field 'btnAdd'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		// The spinner gets no click listener; its selection changes reach the activity through its
		// own item-selected listener instead.
		view = finder.findRequiredView(source, R.id.spinnerCurrent, "field 'spinnerCurrent'");
		target.spinnerCurrent = finder.<Spinner>castView(view, R.id.spinnerCurrent, "field 'spinnerCurrent'");
		view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
		target.btnShowPaper = finder.<TextView>castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btnShowAnalysis, "field 'btnShowAnalysis' and method 'onClick'");
		target.btnShowAnalysis = finder.<TextView>castView(view, R.id.btnShowAnalysis, "field 'btnShowAnalysis'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
		target.pdfview = finder.<PDFView>castView(view, R.id.pdfview, "field 'pdfview'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'scrollView'");
	}

	@Override
	public void unbind(T target) {
		target.question = null;
		target.btnPre = null;
		target.btnNext = null;
		target.btnAdd = null;
		target.spinnerCurrent = null;
		target.btnShowPaper = null;
		target.btnShowAnalysis = null;
		target.pdfview = null;
		target.scrollView = null;
	}
}
