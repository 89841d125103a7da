/*
 * Binds PaperErrorListActivity's annotated view fields and click handlers for one layout. bind
 * looks up each required id in the source, casts it and assigns it to the activity's
 * package-private field. The search button and both date icons get debounced listeners that all
 * forward to the same target.onClick(View), which then tells them apart by view id. unbind clears
 * only the nine fields and leaves the listeners on the views. Because these are required lookups,
 * a layout that lacks any of these ids fails during bind.
 */
package com.renletix.aixuebenstu.ui.paper.error;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class PaperErrorListActivity$$ViewBinder<T extends PaperErrorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
    target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
    target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
    target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    // The listView id is stored in the ptrlistView field; the activity later takes the inner
    // ListView from this pull-to-refresh wrapper.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.flFolder, "field 'flFolder'");
    target.flFolder = finder.castView(view, R.id.flFolder, "field 'flFolder'");
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are reset here; listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.llSubject = null;
    target.llGroup = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.etKey = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.flFolder = null;
  }
}
