/*
 * Connects CertificateOfMeritStudentDialog's annotated fields and its click handler to views found
 * under the given source. It looks up the grid and title by id and casts them into the fields, and
 * it wires the cancel view to the dialog's onClick. unbind clears the two fields but leaves the
 * click listener attached.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CertificateOfMeritStudentDialog$$ViewBinder<T extends CertificateOfMeritStudentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, which
    // names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.lvStudent, "field 'lvStudent'");
    target.lvStudent = finder.castView(view, R.id.lvStudent, "field 'lvStudent'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    target.lvStudent = null;
    target.tvTitle = null;
  }
}
