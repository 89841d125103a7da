/*
 * Binds PdfViewFragment's pdfview, etCurrPage and tvPageCount fields, and wires the previous, next
 * and go-to-page buttons to its single onClick, which tells them apart by view id. unbind clears
 * the three fields only, so the button listeners stay attached to their views.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;

public class PdfViewFragment$$ViewBinder<T extends PdfViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.etCurrPage, "field 'etCurrPage'");
    target.etCurrPage = finder.castView(view, R.id.etCurrPage, "field 'etCurrPage'");
    view = finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'");
    target.tvPageCount = finder.castView(view, R.id.tvPageCount, "field 'tvPageCount'");
    // Each button gets its own debouncing listener, so a rapid double tap on previous or next
    // moves one page, not two.
    view = finder.findRequiredView(source, R.id.tvPrevPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any later callback that touches these three fields finds them null.
    target.pdfview = null;
    target.etCurrPage = null;
    target.tvPageCount = null;
  }
}
