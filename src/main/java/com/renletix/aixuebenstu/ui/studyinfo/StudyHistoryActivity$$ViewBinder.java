/*
 * Binds the study-history screen's list, filter inputs, status checkboxes, empty view and page
 * indicator into the activity's fields. It also routes clicks on the search button and the two
 * date icons to the activity's onClick.
 */
package com.renletix.aixuebenstu.ui.studyinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class StudyHistoryActivity$$ViewBinder<T extends StudyHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with the quoted description if the id is missing. The cast uses
    // the field's declared type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.etStartDate = finder.castView((View) finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'"), R.id.etStartDate, "field 'etStartDate'");
    target.etEndDate = finder.castView((View) finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'"), R.id.etEndDate, "field 'etEndDate'");
    target.etKey = finder.castView((View) finder.findRequiredView(source, R.id.etKey, "field 'etKey'"), R.id.etKey, "field 'etKey'");
    target.cbStatus1 = finder.castView((View) finder.findRequiredView(source, R.id.cbStatus1, "field 'cbStatus1'"), R.id.cbStatus1, "field 'cbStatus1'");
    target.cbStatus2 = finder.castView((View) finder.findRequiredView(source, R.id.cbStatus2, "field 'cbStatus2'"), R.id.cbStatus2, "field 'cbStatus2'");
    target.cbStatus3 = finder.castView((View) finder.findRequiredView(source, R.id.cbStatus3, "field 'cbStatus3'"), R.id.cbStatus3, "field 'cbStatus3'");
    target.cbStatus4 = finder.castView((View) finder.findRequiredView(source, R.id.cbStatus4, "field 'cbStatus4'"), R.id.cbStatus4, "field 'cbStatus4'");
    target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.pageTv = finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
    View view;
    // The view variable is reused for all three click targets. Each one forwards to the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind remain attached to the
    // views.
    target.listview = null;
    target.refreshLayout = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.etKey = null;
    target.cbStatus1 = null;
    target.cbStatus2 = null;
    target.cbStatus3 = null;
    target.cbStatus4 = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
