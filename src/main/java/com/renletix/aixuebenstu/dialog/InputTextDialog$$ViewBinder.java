/*
 * Binds an InputTextDialog to its layout. bind stores the title TextView and the edit field, and
 * hooks debounced listeners on the save and cancel views that both call the dialog's onClick.
 * unbind sets the two fields back to null but leaves those listeners attached.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class InputTextDialog$$ViewBinder<T extends InputTextDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws at bind time if tvTitle is missing or is not a TextView, so the layout must
    // match these ids and types.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.clearEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.clearEditText, "field 'clearEditText'"), R.id.clearEditText, "field 'clearEditText'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and cancel share one handler, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.clearEditText = null;
  }
}
