/*
 * Binds the activity's annotated view fields and click handlers to views looked up by resource id,
 * and clears those fields again on unbind. bind runs one lookup per id in a fixed sequence, stores
 * each result on the matching field of the target, and for ids marked with a click handler
 * attaches a debouncing listener that forwards to the target's single onClick(View). unbind nulls
 * every stored field.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class PblTaskList2Activity$$ViewBinder<T extends PblTaskList2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below applies to the
    // view found just before it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the inflated
    // layout; the quoted description names the field so that the failure message points at it.
    // castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
    // llCenter needs both a field and a click handler, so the same looked-up view is stored and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view on to
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
    target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.lvSubject, "field 'lvSubject'");
    target.lvSubject = finder.castView(view, R.id.lvSubject, "field 'lvSubject'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.flFolder, "field 'flFolder'");
    target.flFolder = finder.castView(view, R.id.flFolder, "field 'flFolder'");
    view = finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'onClick'");
    target.undo = finder.castView(view, R.id.undo, "field 'undo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // llLeft, llRight and search have no field on the activity; they are looked up only to attach
    // the click forwarder, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Only the fields are nulled here; listeners set in bind stay on the views.
    target.tvTitle = null;
    target.imgArrow = null;
    target.llCenter = null;
    target.llSubject = null;
    target.lvSubject = null;
    target.listview = null;
    target.refreshLayout = null;
    target.flFolder = null;
    target.undo = null;
    target.done = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.recyclerView = null;
    target.llSearch = null;
    target.etKey = null;
  }
}
