/*
 * Connects DeptScoreListActivity's layout to its fields and its click handler. bind looks up each
 * required view in source and casts it into the matching target field. For the five clickable ids
 * it attaches a listener that forwards to target.onClick. unbind nulls the eight stored fields and
 * leaves the listeners on the views.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

// Generated code from Butter Knife. Do not modify!
public class DeptScoreListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.dept.DeptScoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the quoted description if the id is absent, so every id
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
    target.etStartDate = finder.<EditText>castView(view, R.id.etStartDate, "field 'etStartDate'");
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
    target.etEndDate = finder.<EditText>castView(view, R.id.etEndDate, "field 'etEndDate'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.<EditText>castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.<LinearLayout>castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
    target.imgClearStartDate = finder.<ImageView>castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
    // Each debouncing listener drops a rapid repeat tap; all five pass the tapped view on, and
    // target.onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
    target.imgClearEndDate = finder.<ImageView>castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Search and the two date rows are clickable but not stored. The view local is reused here
    // without a field assignment, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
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
  }

  /**
   * After this the target's view fields are null, so code that runs later, such as a late network
   * callback, must check them before use.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.etKey = null;
    target.llEmpty = null;
    target.imgClearStartDate = null;
    target.imgClearEndDate = null;
  }
}
