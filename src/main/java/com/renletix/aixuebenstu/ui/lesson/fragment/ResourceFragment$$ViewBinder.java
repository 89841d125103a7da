/*
 * Wires ResourceFragment's layout into its fields and its page-button handler. bind looks up each
 * required view in the given source and casts it into the matching field. It also gives the three
 * page buttons a debouncing listener that forwards to target.onClick. unbind clears the seven view
 * fields so the fragment drops its view references.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded to ResourceFragment so the binder can write that fragment's package-visible view
 * fields directly.
 */
public class ResourceFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.lesson.fragment.ResourceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted description if the layout lacks the id, so
        // every id used here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
        target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
        view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
        target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
        view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.ivFile, "field 'ivFile'");
        target.ivFile = finder.castView(view, R.id.ivFile, "field 'ivFile'");
        view = finder.findRequiredView(source, R.id.llPdf, "field 'llPdf'");
        target.llPdf = finder.castView(view, R.id.llPdf, "field 'llPdf'");
        view = finder.findRequiredView(source, R.id.etCurrPage, "field 'etCurrPage'");
        target.etCurrPage = finder.castView(view, R.id.etCurrPage, "field 'etCurrPage'");
        view = finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'");
        target.tvPageCount = finder.castView(view, R.id.tvPageCount, "field 'tvPageCount'");
        // The three page buttons share one handler, and the fragment tells them apart by view id.
        // No field is kept for them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tvPrevPage, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvNextPage, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvGoPage, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are reset; the click listeners set in bind stay attached to their views.
        target.pdfview = null;
        target.llFile = null;
        target.ivImg = null;
        target.ivFile = null;
        target.llPdf = null;
        target.etCurrPage = null;
        target.tvPageCount = null;
    }
}
