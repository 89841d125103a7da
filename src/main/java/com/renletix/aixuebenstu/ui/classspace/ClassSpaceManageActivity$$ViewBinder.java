/*
 * Wires the activity's five view fields to their layout views through ButterKnife's finder, and
 * sends clicks on the category selector and the add row to the activity's single onClick handler.
 * Each lookup is required, so bind fails if the layout lacks one of these ids. unbind clears every
 * field that bind set.
 */
package com.renletix.aixuebenstu.ui.classspace;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class ClassSpaceManageActivity$$ViewBinder<T extends ClassSpaceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    // The debouncing listener collapses a burst of rapid taps into one call, so the category
    // dialog is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etSearch, refreshLayout and listview get no listener here; the activity sets up their
    // behaviour itself.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stvCategory = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.listview = null;
    target.llAdd = null;
  }
}
