/*
 * Binds a SelectTeacherDialog. bind stores the search key field and the result list in the dialog,
 * and gives the close and search views debounced listeners that both call its onClick. unbind
 * nulls etKey and lvList but leaves the listeners attached.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SelectTeacherDialog$$ViewBinder<T extends SelectTeacherDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Either lookup throws at bind time if its id is missing or has the wrong view type.
    target.etKey = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etKey, "field 'etKey'"), R.id.etKey, "field 'etKey'");
    target.lvList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvList, "field 'lvList'"), R.id.lvList, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Search and close share onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etKey = null;
    target.lvList = null;
  }
}
