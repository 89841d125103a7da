/*
 * Connects BrowsePdfActivity to its layout. bind looks up the PDF view, the page-number field and
 * the page-count label and stores them in the activity's fields. It then sends clicks on the
 * previous, next and go buttons to the activity's single onClick, which tells them apart by view
 * id. unbind clears the three stored fields but leaves the click listeners on the views.
 */
package com.renletix.aixuebenstu.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class BrowsePdfActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.course.BrowsePdfActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.etCurrPage, "field 'etCurrPage'");
    target.etCurrPage = finder.castView(view, R.id.etCurrPage, "field 'etCurrPage'");
    view = finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'");
    target.tvPageCount = finder.castView(view, R.id.tvPageCount, "field 'tvPageCount'");
    view = finder.findRequiredView(source, R.id.tvPrevPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pdfview = null;
    target.etCurrPage = null;
    target.tvPageCount = null;
  }
}
