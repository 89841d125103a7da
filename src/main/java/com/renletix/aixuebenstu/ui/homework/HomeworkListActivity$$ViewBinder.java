/*
 * Connects each view field of HomeworkListActivity to its view in the layout, and sends taps on
 * the search view to the activity's onClick. bind must run after the activity's layout has been
 * set, because every lookup goes through the source. unbind clears the same fields.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

/**
 * Binds ten view fields and one click handler. The type bound T lets the same binder serve
 * subclasses of HomeworkListActivity.
 */
public class HomeworkListActivity$$ViewBinder<T extends HomeworkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field in that error. castView then checks that the view is of the declared field type.
    target.llSubject = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'"), R.id.llSubject, "field 'llSubject'");
    target.llGroup = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'"), R.id.llGroup, "field 'llGroup'");
    target.listview = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.flFolder = (FrameLayout) finder.castView((View)finder.findRequiredView(source, R.id.flFolder, "field 'flFolder'"), R.id.flFolder, "field 'flFolder'");
    target.pageTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
    target.llEmpty = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.llTab = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    target.llSearch = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'");
    target.etKey = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.etKey, "field 'etKey'"), R.id.etKey, "field 'etKey'");
    // The search view is looked up only to attach a listener. It is not stored on the target,
    // which is why unbind has nothing to clear for it.
    View view;
    view = (View)finder.findRequiredView(source, R.id.search, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap on
      // search does not start two reloads.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops referring to its views after teardown. The click
   * listener stays on the search view.
   */
  @Override
  public void unbind(T target) {
    target.llSubject = null;
    target.llGroup = null;
    target.listview = null;
    target.refreshLayout = null;
    target.flFolder = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.llTab = null;
    target.llSearch = null;
    target.etKey = null;
  }
}
