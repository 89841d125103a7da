/*
 * Wires OfflineActivity's layout to its fields and click handler. bind looks up each view by
 * resource id and casts it into the matching target field. For six ids it attaches a
 * DebouncingOnClickListener that forwards to target.onClick, so every click case funnels into one
 * switch on the view id. unbind clears the fields again, while the click listeners stay on the
 * views.
 */
package com.renletix.aixuebenstu.ui.offline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OfflineActivity$$ViewBinder<T extends OfflineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes bind fail instead of
   * leaving a null field. The quoted description names the field or method in that failure
   * message. The single view variable is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
    target.mTabControlView = finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
    target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
    target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    // The two clear icons are both stored in a field and given a click listener, because onClick
    // hides them after emptying their date text.
    view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
    target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
    target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    // The search button and the remaining ids get only a click listener and no field, since the
    // activity uses them for clicks alone.
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds these views; the click listeners set
   * in bind remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mTabControlView = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.imgClearStartDate = null;
    target.imgClearEndDate = null;
    target.etKey = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
