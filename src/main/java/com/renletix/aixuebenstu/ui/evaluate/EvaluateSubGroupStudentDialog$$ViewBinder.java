/*
 * Binds the grid, title and comment label from the dialog's view into its fields and sends clicks
 * on the comment label and the close icon to the dialog's onClick. unbind clears the three fields.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class EvaluateSubGroupStudentDialog$$ViewBinder<T extends EvaluateSubGroupStudentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    // The comment label is both a field and a click target, so one lookup serves as the cast and
    // as the listener owner.
    view = (View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon is wired only for clicks and is not stored.
    view = (View) finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.tvTitle = null;
    target.tvComment = null;
  }
}
