/*
 * Wires the views and click handlers of SchoolBookActivity. bind looks up each view by resource id
 * in the given source, casts it into the matching target field, and attaches click listeners that
 * forward to target.onClick. unbind clears the field references afterward. The layout must contain
 * every id looked up here, since each lookup is a required one.
 */
package com.renletix.aixuebenstu.ui.book;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;

public class SchoolBookActivity$$ViewBinder<T extends SchoolBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'ptrGridView'");
    target.ptrGridView = finder.castView(view, R.id.gridView, "field 'ptrGridView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // btnCheck is both stored in a field and given a click listener. The debouncing listener drops
    // repeat clicks that come too quickly, then hands the view to onClick, which switches on its
    // id.
    view = finder.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = finder.castView(view, R.id.btnCheck, "field 'btnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dclLeft, "field 'dclLeft'");
    target.dclLeft = finder.castView(view, R.id.dclLeft, "field 'dclLeft'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // The search view has no field, so it is looked up only for its listener and does not appear
    // in unbind.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field references are set to null; the listeners attached in bind stay on
    // their views.
    target.ptrGridView = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.etKey = null;
    target.btnCheck = null;
    target.dclLeft = null;
    target.llTab = null;
  }
}
