/*
 * Connects a PenView's drawing view and three text buttons to the views found in its inflated
 * layout. It also sends clicks on each button through a debouncing listener to the target's single
 * onClick method. bind must run before the target uses any of the four fields, and a layout
 * missing any of the ids makes bind fail instead of leaving a null field. unbind clears all four
 * fields so the target stops holding the views.
 */
package com.renletix.aixuebenstu.ui.widget.pen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

// Generated code from Butter Knife. Do not modify!
public class PenView$$ViewBinder<T extends com.renletix.aixuebenstu.ui.widget.pen.PenView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the field and method in the error raised when the id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.penView, "field 'penView'");
    target.penView = finder.castView(view, R.id.penView, "field 'penView'");
    view = finder.findRequiredView(source, R.id.tvReload, "field 'tvReload' and method 'onClick'");
    target.tvReload = finder.castView(view, R.id.tvReload, "field 'tvReload'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConnect, "field 'tvConnect' and method 'onClick'");
    target.tvConnect = finder.castView(view, R.id.tvConnect, "field 'tvConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.penView = null;
    target.tvReload = null;
    target.tvSave = null;
    target.tvConnect = null;
  }
}
